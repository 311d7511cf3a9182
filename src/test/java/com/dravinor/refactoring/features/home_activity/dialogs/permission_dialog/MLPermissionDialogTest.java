package com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.refactoring.features.home_activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;



/** "Complete setup" on home opens the mandatory permission steps; a step leads to its system screen. */
@RunWith(RobolectricTestRunner.class)
public class MLPermissionDialogTest {

    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
    }

    @Test
    public void notificationAccessStepOpensItsSystemSettings() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.setupWidget).findViewById(R.id.btnCompleteSetup).performClick();
        ShadowLooper.idleMainLooper();
        MLPermissionDialog dialog = (MLPermissionDialog)
                activity.getSupportFragmentManager().findFragmentByTag("MLPermissionDialog");
        assertNotNull(dialog);

        View step = dialog.requireView().findViewById(R.id.notificationAccessPermission);
        step.performClick();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, opened.getAction());
        // The settings screen opens once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
