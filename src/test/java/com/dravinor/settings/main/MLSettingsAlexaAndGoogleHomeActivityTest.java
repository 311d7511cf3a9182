package com.dravinor.settings.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;

import com.dravinor.app.AppTestSupport;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/** Linking Google Home: the account the user signs in with is sent to the backend. */
@RunWith(RobolectricTestRunner.class)
public class MLSettingsAlexaAndGoogleHomeActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        // The first start registers the device with the backend.
        AppTestSupport.startApp();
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

        Map<String, String> sent = AppTestSupport.sent("google_home");
        assertNotNull("Google Home not linked", sent);
        assertEquals("driver@example.com", sent.get("email"));
    }
}
