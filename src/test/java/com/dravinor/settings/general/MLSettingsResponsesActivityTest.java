package com.dravinor.settings.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.services.floating_navigation.MLFloatingNavigationButtonAction;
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

import java.util.concurrent.TimeUnit;

import app.res.ViewIds;
import prefs.responder.GlobalPreferences;

/**
 * The auto-response typed in the settings is what the reply action sends back through the
 * messaging app's own reply field while a message is read in drive mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MLSettingsResponsesActivityTest {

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

    @Test
    public void replySendsTheResponseTypedInSettings() throws Exception {
        MLSettingsResponsesActivity settings = Robolectric.buildActivity(MLSettingsResponsesActivity.class).setup().get();
        ((EditText) settings.findViewById(ViewIds.autoResponderEt)).setText("  Driving, talk later ");

        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        GlobalPreferences.getInstance(app).setVoiceCommandsEnabled(true);
        TextToSpeech tts = AppTestSupport.readyEngine();
        app.startDriveMode();
        speech = Robolectric.buildService(MLSpeechService.class).create();
        // WhatsApp's notification carries a reply action with a text field.
        PendingIntent replyTarget = PendingIntent.getBroadcast(app, 0, new Intent("whatsapp.reply"), PendingIntent.FLAG_MUTABLE);
        Notification.Action reply = new Notification.Action.Builder((Icon) null, "Reply", replyTarget)
                .addRemoteInput(new RemoteInput.Builder("reply_text").setLabel("Reply").build()).build();
        AppTestSupport.postChat(listener.get(), "com.whatsapp", 7, new Notification.Builder(app, "chats")
                .setContentTitle("Erin").setContentText("Lunch tomorrow?").addAction(reply));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AppTestSupport.spoken(tts, "WhatsApp message from Erin. Lunch tomorrow?"));

        // The reply button of the floating controls (or the spoken command) while the app waits for a
        // command after the message.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("floating_button_click")
                .putExtra("floating_button_action", MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_REPLY));
        ShadowLooper.idleMainLooper();

        Intent sent = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "whatsapp.reply".equals(i.getAction())).findFirst().get();
        assertEquals("Driving, talk later", RemoteInput.getResultsFromIntent(sent).getCharSequence("reply_text").toString());
    }
}
