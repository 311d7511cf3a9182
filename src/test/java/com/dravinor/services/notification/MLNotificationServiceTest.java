package com.dravinor.services.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.settings.advanced.MLAdvancedSettingsActivity;
import com.dravinor.speech.MLSpeechService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.database.MessageDatabase;

/**
 * WhatsApp notifications posted while driving are read aloud by the speech service one after the
 * other and taken off the status bar; a call notification announces the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MLNotificationServiceTest {

    private MLApp app;
    private ServiceController<MLNotificationService> listener;
    private ServiceController<MLSpeechService> speech;

    @Before
    public void setUp() {
        app = AppTestSupport.freshSingletons();
        listener = Robolectric.buildService(MLNotificationService.class).create();
    }

    @After
    public void tearDown() {
        if (speech != null) speech.destroy();
        listener.destroy();
    }

    /** WhatsApp posts a chat notification; the service's flush tick then hands it on. */
    private void postWhatsApp(String sender, String text) {
        postWhatsApp(7, sender, text);
    }

    private void postWhatsApp(int id, String sender, String text) {
        AppTestSupport.postChat(listener.get(), "com.whatsapp", id,
                new Notification.Builder(app, "chats").setContentTitle(sender).setContentText(text));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void whatsAppMessagesWhileDrivingAreSpokenInTurnAndCleared() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        TextToSpeech tts = AppTestSupport.readyEngine();
        app.startDriveMode();
        speech = Robolectric.buildService(MLSpeechService.class, shadowOf(app).getNextStartedService()).create();

        postWhatsApp(1, "Alice", "See you at six");
        postWhatsApp(2, "Bob", "Running late");

        assertTrue(AppTestSupport.spoken(tts, "WhatsApp message from Alice. See you at six"));
        assertTrue(AppTestSupport.spoken(tts, "WhatsApp message from Bob. Running late"));
        assertEquals(0, listener.get().getActiveNotifications().length);
    }

    @Test
    public void whatsAppIsNotReadWithoutSubscriptionOrTrial() {
        app.getSp().getTimestampStore().setStartTime(0L);
        app.startDriveMode();

        postWhatsApp("Alice", "See you at six");

        assertTrue(MessageDatabase.getInstance(app)
                .getNotificationsForPackage("tbl_notification", "com.whatsapp").isEmpty());
        assertEquals(1, listener.get().getActiveNotifications().length);
    }

    @Test
    public void incomingCallIsAnnouncedWithTheCaller() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        // The driver turns on "Silence the ringer and announce the caller" in the advanced settings.
        MLAdvancedSettingsActivity settings = Robolectric.buildActivity(MLAdvancedSettingsActivity.class).setup().get();
        settings.getWindow().getDecorView().findViewWithTag(R.string.turn_off_ringer_and_announce_caller).performClick();
        TextToSpeech tts = AppTestSupport.readyEngine();
        app.startDriveMode();
        speech = Robolectric.buildService(MLSpeechService.class, shadowOf(app).getNextStartedService()).create();
        postWhatsApp("Bob", "Call me back");
        assertTrue(AppTestSupport.spoken(tts, "WhatsApp message from Bob. Call me back"));

        // The dialer's call notification names the caller's number.
        Notification call = new Notification.Builder(app, "calls").setContentTitle("+12025550123")
                .setContentText("Incoming call").setCategory(Notification.CATEGORY_CALL).build();
        listener.get().onNotificationPosted(new StatusBarNotification("com.android.dialer", "com.android.dialer", 1,
                null, 10001, 0, call, Process.myUserHandle(), null, System.currentTimeMillis()));

        assertTrue(AppTestSupport.spoken(tts, "Incoming call from +12025550123."));
    }
}
