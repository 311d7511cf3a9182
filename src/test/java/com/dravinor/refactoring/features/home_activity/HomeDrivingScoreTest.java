package com.dravinor.refactoring.features.home_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.database.AppSettings;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.responder.GlobalPreferences;

/** With driving behaviour on and paid access, Home shows the week score the backend reports. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrivingScoreTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().equals("/dortelor/getCarBehavior")) return new MockResponse().setBody("{\"result\":1}");
                return new MockResponse().setBody("{\"result\":1,\"data\":{\"type\":\"car\",\"scores\":{"
                        + "\"past\":{\"all\":{\"overall\":0.81,\"legal_v2\":0.9}},"
                        + "\"l7d\":{\"all\":{\"overall\":0.72,\"legal_v2\":0.8}}}}}");
            }
        });
        AppTestSupport.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void homeShowsWeekScoreFromBackend() throws Exception {
        GlobalPreferences prefs = GlobalPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAllowedAllPackageFromBackend(true);
        prefs.setDrivingScoreEnabled(true);
        AppSettings.getInstance().setDortelorInstallId("user-7");
        assertTrue("telematics not started", MLApp.getInstance().isTelematicsActive());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView score = home.findViewById(R.id.tvDriveScore);
        for (int i = 0; i < 250 && !"7.2".equals(score.getText().toString()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("7.2", score.getText().toString());
    }
}
