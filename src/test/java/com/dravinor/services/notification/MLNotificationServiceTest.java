package com.dravinor.services.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.speech.MLSpeechService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.database.MessageDatabase;
import prefs.responder.GlobalPreferences;

/**
 * A WhatsApp notification posted while driving is stored, read aloud by the speech service and
 * taken off the status bar; a call notification stops the reading and announces the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MLNotificationServiceTest {

    private MLApp app;
    private ServiceController<MLNotificationService> listener;

    @Before
    public void setUp() {
        app = AppTestSupport.freshSingletons();
        listener = Robolectric.buildService(MLNotificationService.class).create();
    }

    @After
    public void tearDown() {
        listener.destroy();
    }

    /** WhatsApp posts a chat notification; the service's flush tick then hands it on. */
    private void postWhatsApp(String sender, String text) {
        AppTestSupport.postChat(listener.get(), "com.whatsapp", 7,
                new Notification.Builder(app, "chats").setContentTitle(sender).setContentText(text));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void whatsAppMessageWhileDrivingIsStoredSpokenAndCleared() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        TextToSpeech tts = AppTestSupport.readyEngine();
        app.startDriveMode();
        Robolectric.buildService(MLSpeechService.class).create();

        postWhatsApp("Alice", "See you at six");

        assertEquals("See you at six", MessageDatabase.getInstance(app)
                .getNotificationsForPackage("tbl_notification", "com.whatsapp").get(0).text);
        assertTrue(AppTestSupport.spoken(tts, "WhatsApp message from Alice. See you at six"));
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
    public void incomingCallStopsTheReadingAndAnnouncesTheCaller() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        GlobalPreferences.getInstance(app).setTurnOffRingerAnnounceCaller(true);
        TextToSpeech tts = AppTestSupport.readyEngine();
        app.startDriveMode();
        Robolectric.buildService(MLSpeechService.class).create();
        postWhatsApp("Bob", "Call me back");
        assertTrue(AppTestSupport.spoken(tts, "WhatsApp message from Bob. Call me back"));
        assertFalse(shadowOf(tts).isStopped());
        List<Intent> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter("phone_incoming_calls"));

        // The dialer's call notification names the caller's number.
        Notification call = new Notification.Builder(app, "calls").setContentTitle("+12025550123")
                .setContentText("Incoming call").setCategory(Notification.CATEGORY_CALL).build();
        listener.get().onNotificationPosted(new StatusBarNotification("com.android.dialer", "com.android.dialer", 1,
                null, 10001, 0, call, Process.myUserHandle(), null, System.currentTimeMillis()));
        ShadowLooper.idleMainLooper();

        assertTrue(shadowOf(tts).isStopped());
        assertEquals("+12025550123", announced.get(0).getStringExtra("phone_number"));
    }
}
