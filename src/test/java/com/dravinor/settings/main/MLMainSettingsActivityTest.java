package com.dravinor.settings.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import app.bugreport.BugReporter;
import app.database.AppSettings;
import prefs.responder.GlobalPreferences;

/** Settings: a bug report typed by the user reaches the backend; "rate us" opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class MLMainSettingsActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        for (Class<?> type : new Class<?>[] {AppSettings.class, GlobalPreferences.class, BugReporter.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // ButterKnife re-enables clicks through a post on the main looper; an earlier test's looper is gone.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "settings-phone");
    }

    @Test
    public void bugReportIsSentToBackend() throws Exception {
        MLMainSettingsActivity settings = Robolectric.buildActivity(MLMainSettingsActivity.class).setup().get();
        settings.findViewById(R.id.vgBugReport).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("report dialog not shown", dialog);

        ((EditText) dialog.requireView().findViewById(R.id.input)).setText("Reading stops after a call");
        dialog.requireView().findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();

        Map<String, String> sent = AppTestSupport.sent("ticket");
        assertNotNull("report not sent", sent);
        assertTrue(sent.toString(), sent.get("content").contains("Reading stops after a call"));
        assertEquals("normal", sent.get("priority"));
    }

    @Test
    public void rateUsOpensStorePage() {
        MLMainSettingsActivity settings = Robolectric.buildActivity(MLMainSettingsActivity.class).setup().get();
        settings.findViewById(R.id.vgRateUS).performClick();
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), opened.getDataString());
    }
}
