package com.dravinor.services.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.dravinor.app.FreshSingletons;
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
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.database.MessageDatabase;
import servicemodel.SpeechEngineManager;

/**
 * A WhatsApp notification posted while driving is stored, read aloud by the speech service and
 * taken off the status bar.
 */
@RunWith(RobolectricTestRunner.class)
public class MLNotificationServiceTest {

    private MLApp app;
    private ServiceController<MLNotificationService> listener;

    @Before
    public void setUp() {
        app = FreshSingletons.reset();
        listener = Robolectric.buildService(MLNotificationService.class).create();
    }

    @After
    public void tearDown() {
        listener.destroy();
    }

    /** The TTS engine reports ready with one local English voice, as a device engine would. */
    private TextToSpeech readyEngine() throws Exception {
        ShadowTextToSpeech.addVoice(new Voice("en-us-local", Locale.US, Voice.QUALITY_NORMAL,
                Voice.LATENCY_NORMAL, false, new HashSet<>()));
        SpeechEngineManager speech = SpeechEngineManager.getInstance();
        java.lang.reflect.Field field = SpeechEngineManager.class.getDeclaredField("tts");
        field.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) field.get(speech);
        speech.onInit(TextToSpeech.SUCCESS);
        for (int i = 0; i < 100 && speech.getEngine().getVoices() == null; i++) Thread.sleep(20);
        return tts;
    }

    private List<String> spokenAfterWaiting(TextToSpeech tts, String part) throws Exception {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            List<String> spoken = shadowOf(tts).getSpokenTextList();
            if (spoken.stream().anyMatch(s -> s.contains(part))) return spoken;
            Thread.sleep(20);
        }
        return shadowOf(tts).getSpokenTextList();
    }

    /** WhatsApp posts a chat notification; the service's flush tick then hands it on. */
    private void postWhatsApp(String sender, String text) {
        // Posted 3.5 s ago: the service's quiet window (on the wall clock) is already over.
        long posted = System.currentTimeMillis() - 3_500;
        Notification notification = new Notification.Builder(app, "chats")
                .setContentTitle(sender)
                .setContentText(text)
                .setWhen(posted)
                .build();
        StatusBarNotification sbn = new StatusBarNotification("com.whatsapp", "com.whatsapp", 7, "chat",
                10123, 0, notification, Process.myUserHandle(), null, posted);
        shadowOf(listener.get()).addActiveNotification(sbn);
        listener.get().onNotificationPosted(sbn);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void whatsAppMessageWhileDrivingIsStoredSpokenAndCleared() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        TextToSpeech tts = readyEngine();
        app.startDriveMode();
        Robolectric.buildService(MLSpeechService.class).create();

        postWhatsApp("Alice", "See you at six");

        assertEquals("See you at six", MessageDatabase.getInstance(app)
                .getNotificationsForPackage("tbl_notification", "com.whatsapp").get(0).text);
        List<String> spoken = spokenAfterWaiting(tts, "See you at six");
        assertTrue(spoken.toString(), spoken.stream().anyMatch(s -> s.endsWith("WhatsApp message from Alice. See you at six")));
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
}
