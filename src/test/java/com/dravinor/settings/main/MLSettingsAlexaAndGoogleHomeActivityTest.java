package com.dravinor.settings.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dravinor.R;
import com.dravinor.api.MLPersonalAssistantInterface;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.purchase.MLBillingManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AlertDialog;
import app.purchase.BillingManager;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.responder.GlobalPreferences;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Linking Google Home: the account the user signs in with is sent to the backend. Linking Alexa:
 * a paid user's Amazon sign-in is enabled on the skills server, notifications are checked and
 * set, and logging out deletes the user there.
 */
@RunWith(RobolectricTestRunner.class)
public class MLSettingsAlexaAndGoogleHomeActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/alexa/metadata")) {
                    return new MockResponse().setBody("{\"code_challenge\":\"c1\",\"product_id\":\"p1\",\"dsn\":\"d1\"}");
                }
                if (request.getPath().startsWith("/users/")) return new MockResponse();
                return new MockResponse().setBody("{\"result\":1}");
            }
        });
        startBackendAndSkills();
    }

    /** The app backend (loopj) and the skills server (the app's Retrofit client) on the local server. */
    private void startBackendAndSkills() throws Exception {
        AppTestSupport.startBackend(server);
        Retrofit skills = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build();
        java.lang.reflect.Field assistant = MLApp.class.getDeclaredField("personalAssistant");
        assistant.setAccessible(true);
        assistant.set(null, skills.create(MLPersonalAssistantInterface.class));
    }

    /** Runs the main looper until the answer's callback has done its part (bounded). */
    private static boolean until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Waits (bounded) for the next request with this method and path start, skipping others. */
    private RecordedRequest await(String method, String path) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            RecordedRequest sent = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (sent != null && sent.getMethod().equals(method) && sent.getPath().startsWith(path)) return sent;
        }
        return null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void googleSignInLinksGoogleHome() throws Exception {
        MLSettingsAlexaAndGoogleHomeActivity screen =
                Robolectric.buildActivity(MLSettingsAlexaAndGoogleHomeActivity.class).setup().get();

        Intent signIn = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new Account("driver@example.com", "com.google")))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        screen.onActivityResult(2000, Activity.RESULT_OK, signIn);
        ShadowLooper.idleMainLooper();

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        while (sent != null && !sent.getPath().equals("/googlehome/auth")) {
            sent = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull("Google Home not linked", sent);
        String form = sent.getBody().readUtf8();
        assertTrue(form, form.contains("email=driver%40example.com"));
    }

    @Test
    public void paidUserLinksAlexaTurnsOnNotificationsAndLogsOut() throws Exception {
        MLApp app = (MLApp) org.robolectric.RuntimeEnvironment.getApplication();
        java.lang.reflect.Field rules = MLBillingManager.class.getDeclaredField("ourInstance");
        rules.setAccessible(true);
        rules.set(null, null);
        app.getSp().getTimestampStore().setStartTime(0L);
        // Paid as Play reports a purchase to the billing service.
        BillingManager.getInstance(app).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"orderId\":\"GPA.3391-0002\",\"packageName\":\"com.dravinor\","
                        + "\"productId\":\"com.dravinor.lifetime\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                        + "\"purchaseToken\":\"token-lifetime\",\"acknowledged\":true}", "")));
        GlobalPreferences prefs = GlobalPreferences.getInstance(app);
        MLSettingsAlexaAndGoogleHomeActivity screen =
                Robolectric.buildActivity(MLSettingsAlexaAndGoogleHomeActivity.class).setup().get();

        screen.findViewById(R.id.stAlexa).performClick();

        assertNotNull("no Alexa metadata asked", await("GET", "/alexa/metadata"));
        RecordedRequest enable = await("PUT", "/users/");
        assertNotNull("Alexa not enabled on the skills server", enable);
        assertTrue(enable.getBody().readUtf8().contains("\"enabled\":true"));
        assertTrue(until(prefs::isAmazonModeActiveIn));
        String amazonId = prefs.getAmazonUserAccount();
        assertFalse(amazonId.isEmpty());
        assertEquals("/users/" + amazonId + "/alexa", enable.getPath());

        screen.findViewById(R.id.stAlexaNotifications).performClick();

        assertNotNull("notifications not checked", await("GET", "/users/" + amazonId + "/notifications"));
        RecordedRequest notifications = await("PUT", "/users/" + amazonId + "/notifications");
        assertNotNull("notifications not set", notifications);
        assertTrue(notifications.getBody().readUtf8().contains("\"status\":true"));
        assertTrue(until(prefs::isAmazonNotificationsOn));

        screen.findViewById(R.id.stAlexa).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull("user not deleted on the skills server", await("DELETE", "/users/" + amazonId));
        assertTrue(until(() -> prefs.getAmazonUserAccount().isEmpty()));
    }
}
