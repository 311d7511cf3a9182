package com.dravinor.refactoring.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.refactoring.features.main_activity.MainActivity;
import com.dravinor.speech.MLSpeechService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import prefs.responder.GlobalPreferences;

/**
 * The quick-settings tile starts drive mode (speech service with its ongoing notification) and,
 * clicked again, closes the app; unpaid users are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PingTileServiceTest {

    private MLApp app;
    private ServiceController<MLSpeechService> speech;

    @Before
    public void setUp() {
        app = AppTestSupport.freshSingletons();
        // The start beep plays the app's raw sound; the media shadow needs to know it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        if (speech != null) speech.destroy();
    }

    private Intent startedService(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    @Test
    public void tileStartsDriveModeAndTheOngoingNotificationSwitchesItOff() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        GlobalPreferences.getInstance(app).setReadMyMessages(false);
        PingTileService tile = Robolectric.buildService(PingTileService.class).create().get();

        tile.onClick();

        assertTrue(app.isDriveMode());
        Intent speech = startedService(MLSpeechService.class);
        this.speech = Robolectric.buildService(MLSpeechService.class, speech).create();
        MLSpeechService service = this.speech.get();
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.app_name), ongoing.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.switch_off), ongoing.actions[0].title.toString());

        ongoing.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(app.isDriveMode());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra(MainActivity.Companion.getExitAppKey(), false));
    }

    @Test
    public void tileRefusesDriveModeWithoutSubscriptionOrTrial() {
        app.getSp().getTimestampStore().setStartTime(0L);
        PingTileService tile = Robolectric.buildService(PingTileService.class).create().get();

        tile.onClick();

        assertFalse(app.isDriveMode());
        assertNull(startedService(MLSpeechService.class));
        assertEquals(app.getString(R.string.please_subscribe), ShadowToast.getTextOfLatestToast());
    }
}
