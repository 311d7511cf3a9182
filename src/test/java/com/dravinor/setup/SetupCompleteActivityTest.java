package com.dravinor.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravinor.refactoring.features.main_activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** "Setup complete" stays two seconds, then opens the app's main screen and closes the setup screens. */
@RunWith(RobolectricTestRunner.class)
public class SetupCompleteActivityTest {

    @Test
    public void opensMainScreenAfterTwoSeconds() {
        SetupCompleteActivity done = Robolectric.buildActivity(SetupCompleteActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent opened = shadowOf(done).getNextStartedActivity();
        assertNotNull("main screen not opened", opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(done.isFinishing());
    }
}
