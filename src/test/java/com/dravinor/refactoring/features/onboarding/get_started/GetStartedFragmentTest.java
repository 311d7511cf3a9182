package com.dravinor.refactoring.features.onboarding.get_started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.refactoring.features.main_activity.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * On a first start the Get Started screen reports its welcome step; signing in with Google there
 * opens Google's sign-in; the account it hands back is sent to the backend and Home opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GetStartedFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
    }

    @Test
    public void googleSignInSendsEmailAndOpensHome() throws Exception {
        MainActivity activity = AppTestSupport.startApp();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fhMain);
        GetStartedFragment screen = (GetStartedFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        Map<String, String> welcome = AppTestSupport.sent("setup_step");
        assertNotNull("welcome step not sent", welcome);
        assertEquals("Welcome", welcome.get("setup_step_description"));

        ((CheckBox) screen.requireView().findViewById(R.id.cbNews)).setChecked(true);
        screen.requireView().findViewById(R.id.btSigninWithGoogle).performClick();

        // Google's sign-in screen opens, and hands back the chosen account as it does.
        ShadowActivity shadowHost = shadowOf(activity);
        Intent signIn = shadowHost.getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("driver@example.com", "com.google"));
        shadowHost.receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        Map<String, String> sent = AppTestSupport.sent("email");
        assertNotNull("no email sent", sent);
        assertEquals("driver@example.com", sent.get("email"));
        assertEquals("1", sent.get("promotional"));

        // The sign-in screen stands among the started screens too; wait (bounded) for Home.
        boolean homeOpened = false;
        for (int i = 0; i < 100 && !homeOpened; i++) {
            ShadowLooper.idleMainLooper();
            Intent opened = shadowHost.getNextStartedActivity();
            homeOpened = opened != null && HomeActivity.class.getName().equals(opened.getComponent().getClassName());
            if (opened == null) Thread.sleep(20);
        }
        assertTrue("Home not opened", homeOpened);
    }
}
