package location;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.home.model.MLLoudStatus;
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

/** After a message is read, the spoken command "skip" moves the reading on to the next message. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommandReceiverTest {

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

    private void postWhatsApp(int id, String sender, String text) {
        AppTestSupport.postChat(listener.get(), "com.whatsapp", id,
                new Notification.Builder(app, "chats").setContentTitle(sender).setContentText(text));
    }

    @Test
    public void skipCommandReadsTheNextMessage() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TextToSpeech tts = AppTestSupport.readyEngine();
        app.startDriveMode();
        Robolectric.buildService(MLSpeechService.class).create();
        postWhatsApp(1, "Carol", "On my way");
        postWhatsApp(2, "Bob", "Running late");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AppTestSupport.spoken(tts, "WhatsApp message from Carol. On my way"));
        assertFalse(shadowOf(tts).getSpokenTextList().toString().contains("Bob"));

        // The reading pauses for voice commands: the status goes out as the speech service sends it.
        Intent status = new Intent("update_speech_status")
                .putExtra("update_speech_status_param", MLLoudStatus.MLLoudVoiceCommands);
        LocalBroadcastManager.getInstance(app).sendBroadcast(status);
        ShadowLooper.idleMainLooper();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("Skip")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        ShadowLooper.idleMainLooper();

        assertTrue(AppTestSupport.spoken(tts, "WhatsApp message from Bob. Running late"));
    }
}
