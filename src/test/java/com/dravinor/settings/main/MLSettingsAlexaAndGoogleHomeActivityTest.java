package com.dravinor.settings.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;

import com.dravinor.app.AppTestSupport;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Linking Google Home: the account the user signs in with is sent to the backend. */
@RunWith(RobolectricTestRunner.class)
public class MLSettingsAlexaAndGoogleHomeActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"result\":1}");
            }
        });
        AppTestSupport.startBackend(server);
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
}
