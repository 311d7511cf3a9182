package com.dravinor.settings.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import androidx.appcompat.app.AlertDialog;
import backend.LocalBackend;
import prefs.responder.GlobalPreferences;

/**
 * Linking Google Home: the account the user signs in with is sent to the backend. Linking Alexa:
 * a paid user's Amazon sign-in is enabled on the skills server, notifications are checked and
 * set, and logging out deletes the user there.
 */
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

    @Test
    public void paidUserLinksAlexaTurnsOnNotificationsAndLogsOut() throws Exception {
        MLApp app = (MLApp) RuntimeEnvironment.getApplication();
        AppTestSupport.paidForLife(app);
        GlobalPreferences prefs = GlobalPreferences.getInstance(app);
        LocalBackend backend = AppTestSupport.standIn();
        MLSettingsAlexaAndGoogleHomeActivity screen =
                Robolectric.buildActivity(MLSettingsAlexaAndGoogleHomeActivity.class).setup().get();

        screen.findViewById(R.id.stAlexa).performClick();

        assertNotNull("no Alexa metadata asked", AppTestSupport.sent("alexa_metadata"));
        assertTrue(AppTestSupport.until(250, prefs::isAmazonModeActiveIn));
        String amazonId = prefs.getAmazonUserAccount();
        assertFalse(amazonId.isEmpty());
        assertTrue("Alexa not enabled on the skills server", AppTestSupport.until(250, () -> backend.skillsUser(amazonId) != null
                && Boolean.TRUE.equals(backend.skillsUser(amazonId).alexa)));

        screen.findViewById(R.id.stAlexaNotifications).performClick();

        assertTrue(AppTestSupport.until(250, prefs::isAmazonNotificationsOn));
        assertTrue("notifications not set", AppTestSupport.until(250,
                () -> Boolean.TRUE.equals(backend.skillsUser(amazonId).notifications)));

        screen.findViewById(R.id.stAlexa).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue("user not deleted on the skills server",
                AppTestSupport.until(250, () -> backend.skillsUser(amazonId) == null));
        assertTrue(AppTestSupport.until(250, () -> prefs.getAmazonUserAccount().isEmpty()));
    }
}
