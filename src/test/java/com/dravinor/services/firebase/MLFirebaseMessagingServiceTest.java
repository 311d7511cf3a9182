package com.dravinor.services.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dravinor.app.AppTestSupport;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import app.database.MessageDatabase;
import backend.LocalBackend;
import com.dravinor.services.notification.model.MLNotificationItem;
import com.google.gson.JsonObject;
import prefs.responder.GlobalPreferences;

/** Push messages: a new token goes to the app backend; a voice-assistant command gets the collected messages back. */
@RunWith(RobolectricTestRunner.class)
public class MLFirebaseMessagingServiceTest {

    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
    }

    @Test
    public void newPushTokenIsStoredAndSentToBackend() throws Exception {
        MLFirebaseMessagingService service = Robolectric.buildService(MLFirebaseMessagingService.class).create().get();

        service.onNewToken("push-token-1");

        Map<String, String> sent = AppTestSupport.sent("fcm_token");
        assertNotNull("token not sent", sent);
        assertEquals("push-token-1", sent.get("fcm_token"));
        assertEquals("ANDROID", sent.get("platform"));
        assertEquals("push-token-1", GlobalPreferences.getInstance(service).getFirebasePushToken());
    }

    @Test
    public void assistantCommandSendsCollectedWhatsAppMessagesBack() throws Exception {
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication()).setAmazonModeActiveIn(true);
        MLNotificationItem collected = new MLNotificationItem();
        collected.pkg = "com.whatsapp";
        collected.realPkg = "com.whatsapp";
        collected.title = "Alice";
        collected.text = "See you at six";
        collected.key = "0|com.whatsapp|1|alice@s.whatsapp.net|10";
        collected.timestamp = 1_700_000_000_000L;
        MessageDatabase.getInstance(RuntimeEnvironment.getApplication())
                .insertNotificationInto("personal_assistant_tbl_notification", collected);

        MLFirebaseMessagingService service = Robolectric.buildService(MLFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("backend@fcm")
                .addData("command", "READ MY WHATSAPPS").addData("token", "tok-9").build());

        LocalBackend.SkillsUser user = null;
        for (int i = 0; i < 250 && (user = backend.skillsUser("tok-9")) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("no answer sent", user);
        JsonObject sent = user.messages.get(0);
        assertTrue(sent.toString(), sent.toString().contains("See you at six"));
        assertTrue(sent.toString(), sent.toString().contains("whatsapp"));
    }
}
