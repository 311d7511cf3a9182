package com.dravinor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The home-screen tour runs through its steps and returns to the caller with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class MLTutorialActivityTest {

    @Test
    public void tourEndsWithResultOk() {
        MLTutorialActivity tour = Robolectric.buildActivity(MLTutorialActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        tour.onBackPressed();

        assertTrue(tour.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tour).getResultCode());
    }
}
