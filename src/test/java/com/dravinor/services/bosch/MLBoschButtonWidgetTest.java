package com.dravinor.services.bosch;

import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Two head-unit buttons animating at once each run their own chain of frames, one per step. */
@RunWith(RobolectricTestRunner.class)
public class MLBoschButtonWidgetTest {

    @Test
    public void twoAnimatingButtonsKeepOneFrameChainEach() {
        Context app = RuntimeEnvironment.getApplication();
        AtomicInteger frames = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                frames.incrementAndGet();
            }
        }, new IntentFilter("action_animation_frame_event"));
        MLBoschButtonWidget first = new MLBoschButtonWidget(app, null);
        MLBoschButtonWidget second = new MLBoschButtonWidget(app, null);

        first.startAnimation();
        second.startAnimation();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // 80 ms a frame: about 13 frames a second for each button.
        assertTrue("frames: " + frames.get(), frames.get() <= 2 * 14);
    }
}
