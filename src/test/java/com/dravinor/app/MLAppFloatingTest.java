package com.dravinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.start.AppStarter;
import com.dravinor.refactoring.services.PingTileService;
import com.dravinor.services.floating_navigation.MLFloatingBubbleIconService;
import com.dravinor.services.floating_navigation.MLFloatingNavigationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import prefs.responder.GlobalPreferences;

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

    /** The foreground flag is process-wide; a real process would start the next run afresh. */
    @After
    public void newProcessStartsInForeground() {
        MLAppLifecycleListener.isInForeground = true;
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

    @Test
    public void tileStartsDriveModeInBackgroundWithTheBubble() throws Exception {
        MLApp app = AppTestSupport.freshSingletons();
        AppStarter.startProviders(app);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        ShadowSettings.setCanDrawOverlays(true);
        GlobalPreferences.getInstance(app).setFloatingBubbleIconActive(true);

        // The user opens Home and leaves the app.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        startedServices(app);

        Robolectric.buildService(PingTileService.class).create().get().onClick();

        assertTrue(app.isDriveMode());
        assertTrue(startedServices(app).contains(MLFloatingBubbleIconService.class.getName()));
    }
}
