package com.dravinor.home.drive.telematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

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

import app.database.AppSettings;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Past trips come from the backend for the telematics user; a tapped trip opens with its score. */
@RunWith(RobolectricTestRunner.class)
public class PastTripsTest {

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

    @Test
    public void pastTripFromBackendOpensWithItsScore() throws Exception {
        AppSettings.getInstance().getPreferences().edit().putString("key_dortelor_install_id", "user-7").commit();
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"monthly\":{\"t1\":{\"start_at\":1700000000,"
                + "\"end_at\":1700000780,\"duration\":780,\"destination\":{\"street\":\"Main St\",\"city\":\"Springfield\"},"
                + "\"attention\":0.8,\"legal\":0.7,\"overall\":0.75,\"smooth\":0.9}}}"));

        Intent scoresIntent = new Intent(RuntimeEnvironment.getApplication(), MLDrivingScoreActivity.class)
                .putExtra("intent_param_is_sample_mode", false);
        MLDrivingScoreActivity scores = Robolectric.buildActivity(MLDrivingScoreActivity.class, scoresIntent).setup().get();
        scores.findViewById(R.id.btPastTrips).performClick();

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no trips requested", sent);
        assertEquals("/dortelor/getTransportDetails", sent.getPath());
        String form = sent.getBody().readUtf8();
        assertTrue(form, form.contains("user_id=user-7"));
        assertTrue(form, form.contains("type=monthly"));

        ExpandableListView trips = scores.findViewById(R.id.elvPastTrips);
        for (int i = 0; i < 250 && trips.getExpandableListAdapter() == null; i++) {
            ShadowLooper.idleMainLooper();
            if (trips.getExpandableListAdapter() == null) Thread.sleep(20);
        }
        assertNotNull("trips not shown", trips.getExpandableListAdapter());
        trips.expandGroup(0);
        trips.performItemClick(null, 1, 0);

        Intent details = shadowOf(scores).getNextStartedActivity();
        assertEquals(MLPastTripsDetailsActivity.class.getName(), details.getComponent().getClassName());
        MLPastTripsDetailsActivity trip = Robolectric.buildActivity(MLPastTripsDetailsActivity.class, details).setup().get();
        assertEquals("7.5", ((TextView) trip.findViewById(R.id.tvBigScore)).getText().toString());
    }
}
