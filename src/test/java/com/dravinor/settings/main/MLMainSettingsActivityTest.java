package com.dravinor.settings.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.bugreport.BugReporter;
import app.database.AppSettings;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.responder.GlobalPreferences;

/** Settings: a bug report typed by the user reaches the backend; "rate us" opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class MLMainSettingsActivityTest {

    private final MockWebServer server = new MockWebServer();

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
    public void bugReportIsSentToBackend() throws Exception {
        MLMainSettingsActivity settings = Robolectric.buildActivity(MLMainSettingsActivity.class).setup().get();
        settings.findViewById(R.id.vgBugReport).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("report dialog not shown", dialog);

        ((EditText) dialog.requireView().findViewById(R.id.input)).setText("Reading stops after a call");
        dialog.requireView().findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        while (sent != null && !sent.getPath().equals("/zendesk/createTicket")) {
            sent = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull("report not sent", sent);
        String form = java.net.URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("Reading stops after a call"));
        assertTrue(form, form.contains("priority=normal"));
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
