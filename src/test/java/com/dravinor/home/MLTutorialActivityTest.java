package com.dravinor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The home-screen tour opens on its first step and closes, with RESULT_OK, when Skip is tapped. */
@RunWith(RobolectricTestRunner.class)
public class MLTutorialActivityTest {

    @Test
    public void showsFirstStepAndClosesOnSkip() {
        MLTutorialActivity tour = Robolectric.buildActivity(MLTutorialActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View decor = tour.getWindow().getDecorView();

        assertNotNull("first step not shown", findText(decor, tour.getString(R.string.tutorial_1)));
        assertNull(findText(decor, tour.getString(R.string.tutorial_2)));
        assertEquals(View.GONE, tour.findViewById(R.id.messagingAppsWidget).getVisibility());

        findText(decor, tour.getString(R.string.skip)).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(tour.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tour).getResultCode());
    }

    @Test
    public void lastStepStaysUntilGotIt() {
        MLTutorialActivity tour = Robolectric.buildActivity(MLTutorialActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View decor = tour.getWindow().getDecorView();

        for (int step = 1; step <= 10; step++) {
            findText(decor, tour.getString(R.string.next)).performClick();
            ShadowLooper.idleMainLooper();
        }

        assertNotNull("last step not shown", findText(decor, tour.getString(R.string.tutorial_11)));
        assertFalse("tour closed on its last step", tour.isFinishing());
        findText(decor, tour.getString(R.string.got_it).toUpperCase()).performClick();
        assertTrue(tour.isFinishing());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
