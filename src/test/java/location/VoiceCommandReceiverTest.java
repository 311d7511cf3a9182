package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.services.notification.MLNotificationService;
import com.dravinor.speech.MLSpeechService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import prefs.responder.GlobalPreferences;

/**
 * With voice commands on, the recogniser listens after each message: "read again" reads it once
 * more, "skip" goes on to the next message. A read request while it listens starts a new reading,
 * which the earlier wait does not cut short.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommandReceiverTest {

    private MLApp app;
    private ServiceController<MLNotificationService> listener;
    private ServiceController<MLSpeechService> speech;
    private SpeechRecognizer heard;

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

    private void postWhatsApp(int id, String sender, String text) {
        AppTestSupport.postChat(listener.get(), "com.whatsapp", id,
                new Notification.Builder(app, "chats").setContentTitle(sender).setContentText(text));
    }

    /** Waits (bounded) until the engine has spoken the text the given number of times. */
    private long spokenTimes(TextToSpeech tts, String ending, int times) throws Exception {
        long count = 0;
        for (int i = 0; i < 150 && count < times; i++) {
            ShadowLooper.idleMainLooper();
            count = shadowOf(tts).getSpokenTextList().stream().filter(s -> s.endsWith(ending)).count();
            Thread.sleep(20);
        }
        return count;
    }

    /** Waits (bounded) until the app starts a new recogniser listening. */
    private void awaitListening() throws Exception {
        for (int i = 0; i < 150 && ShadowSpeechRecognizer.getLatestSpeechRecognizer() == heard; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotSame(heard, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    /** Once the app listens again, the host's recogniser hears the driver say the words. */
    private void say(String words) throws Exception {
        awaitListening();
        heard = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(heard).triggerOnResults(results);
        ShadowLooper.idleMainLooper();
    }

    /** Drive mode with voice commands on, and WhatsApp messages from Carol and then Bob. */
    private TextToSpeech drivingWithCarolAndBob() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        GlobalPreferences.getInstance(app).setVoiceCommandsEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TextToSpeech tts = AppTestSupport.readyEngine();
        app.startDriveMode();
        speech = Robolectric.buildService(MLSpeechService.class, shadowOf(app).getNextStartedService()).create();
        postWhatsApp(1, "Carol", "On my way");
        postWhatsApp(2, "Bob", "Running late");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return tts;
    }

    @Test
    public void readAgainAndSkipCommandsAfterAMessage() throws Exception {
        TextToSpeech tts = drivingWithCarolAndBob();

        assertEquals(1, spokenTimes(tts, "WhatsApp message from Carol. On my way", 1));
        say("Read again");
        assertEquals(2, spokenTimes(tts, "WhatsApp message from Carol. On my way", 2));
        awaitListening();
        assertFalse(shadowOf(tts).getSpokenTextList().toString().contains("Bob"));
        say("Skip");
        assertEquals(1, spokenTimes(tts, "WhatsApp message from Bob. Running late", 1));
    }

    @Test
    public void readRequestWhileListeningIsNotCutShortByTheEarlierWait() throws Exception {
        TextToSpeech tts = drivingWithCarolAndBob();
        assertEquals(1, spokenTimes(tts, "WhatsApp message from Carol. On my way", 1));
        awaitListening();
        heard = ShadowSpeechRecognizer.getLatestSpeechRecognizer();

        MLSpeechService.sendAction(app, "param_speech_read_message");
        assertEquals(2, spokenTimes(tts, "WhatsApp message from Carol. On my way", 2));
        awaitListening();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, spokenTimes(tts, "WhatsApp message from Bob. Running late", 1));
        assertTrue(MLSpeechService.isReadingMessage());
    }
}
