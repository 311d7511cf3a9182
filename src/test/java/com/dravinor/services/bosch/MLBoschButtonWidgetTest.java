package com.dravinor.services.bosch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The head-unit button: its frame chains, its screen closing and its icon. */
@RunWith(RobolectricTestRunner.class)
public class MLBoschButtonWidgetTest {

    private static AtomicInteger countFrames(Context app) {
        AtomicInteger frames = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                frames.incrementAndGet();
            }
        }, new IntentFilter("action_animation_frame_event"));
        return frames;
    }

    @Test
    public void twoAnimatingButtonsKeepOneFrameChainEach() {
        Context app = RuntimeEnvironment.getApplication();
        AtomicInteger frames = countFrames(app);
        MLBoschButtonWidget first = new MLBoschButtonWidget(app, null);
        MLBoschButtonWidget second = new MLBoschButtonWidget(app, null);

        first.startAnimation();
        second.startAnimation();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // 80 ms a frame: about 13 frames a second for each button.
        assertTrue("frames: " + frames.get(), frames.get() <= 2 * 14);
    }

    @Test
    public void closedScreenEndsItsButtonsFrames() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        MLBoschButtonWidget button = new MLBoschButtonWidget(screen.get(), null);
        screen.get().setContentView(button);
        ShadowLooper.idleMainLooper();
        AtomicInteger frames = countFrames(RuntimeEnvironment.getApplication());
        button.startAnimation();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        screen.pause().stop().destroy();
        frames.set(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // At most the frame already scheduled when the screen closed.
        assertTrue("frames: " + frames.get(), frames.get() <= 1);
    }

    @Test
    public void iconShowsAgainAfterContentWithoutOne() {
        MLBoschButtonWidget button = new MLBoschButtonWidget(RuntimeEnvironment.getApplication(), null);
        button.setContent(-1, 0, "Messages", null);
        button.setContent(R.drawable.ic_bosch_email, 2, "Messages", null);

        assertEquals(View.VISIBLE, button.findViewById(R.id.vgLeftContent).getVisibility());
        assertEquals(View.VISIBLE, button.findViewById(R.id.ivLeftIcon).getVisibility());
    }
}
