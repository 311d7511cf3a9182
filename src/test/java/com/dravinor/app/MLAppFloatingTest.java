package com.dravinor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravinor.services.floating_navigation.MLFloatingNavigationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** Drive mode brings up the floating buttons over other apps only when the overlay is allowed. */
@RunWith(RobolectricTestRunner.class)
public class MLAppFloatingTest {

    private List<String> startedServices(MLApp app) {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void driveModeStartsFloatingButtonsOnlyWithOverlayPermission() {
        MLApp app = AppTestSupport.freshSingletons();
        String floating = MLFloatingNavigationService.class.getName();

        ShadowSettings.setCanDrawOverlays(false);
        app.startDriveMode();
        assertEquals(0, startedServices(app).stream().filter(floating::equals).count());

        app.stopDriveMode();
        ShadowSettings.setCanDrawOverlays(true);
        app.startDriveMode();
        assertEquals(1, startedServices(app).stream().filter(floating::equals).count());
    }
}
