package com.dravinor.services.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dravinor.api.MLPersonalAssistantInterface;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.database.MessageDatabase;
import com.dravinor.services.notification.model.MLNotificationItem;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.responder.GlobalPreferences;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Push messages: a new token goes to the app backend; a voice-assistant command gets the collected messages back. */
@RunWith(RobolectricTestRunner.class)
public class MLFirebaseMessagingServiceTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        AppTestSupport.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static RecordedRequest awaitRequest(MockWebServer server) throws InterruptedException {
        RecordedRequest sent = null;
        for (int i = 0; i < 250 && sent == null; i++) {
            ShadowLooper.idleMainLooper();
            sent = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        return sent;
    }

    @Test
    public void newPushTokenIsStoredAndSentToBackend() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1}"));
        MLFirebaseMessagingService service = Robolectric.buildService(MLFirebaseMessagingService.class).create().get();

        service.onNewToken("push-token-1");

        RecordedRequest sent = awaitRequest(server);
        assertNotNull("token not sent", sent);
        assertEquals("/devices/addfcmtoken.json", sent.getPath());
        String form = sent.getBody().readUtf8();
        assertTrue(form, form.contains("fcm_token=push-token-1"));
        assertTrue(form, form.contains("platform=ANDROID"));
        assertEquals("push-token-1", GlobalPreferences.getInstance(service).getFirebasePushToken());
    }

    @Test
    public void assistantCommandSendsCollectedWhatsAppMessagesBack() throws Exception {
        server.enqueue(new MockResponse());
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build();
        java.lang.reflect.Field assistant = MLApp.class.getDeclaredField("personalAssistant");
        assistant.setAccessible(true);
        assistant.set(null, retrofit.create(MLPersonalAssistantInterface.class));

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

        RecordedRequest sent = awaitRequest(server);
        assertNotNull("no answer sent", sent);
        assertEquals("POST", sent.getMethod());
        assertEquals("/messages/tok-9", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("See you at six"));
        assertTrue(body, body.contains("whatsapp"));
    }
}
