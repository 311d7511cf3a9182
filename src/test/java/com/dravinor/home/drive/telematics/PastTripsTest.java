package com.dravinor.home.drive.telematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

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

import app.database.AppSettings;

/** Past trips come from the backend for the telematics user; a tapped trip opens with its score. */
@RunWith(RobolectricTestRunner.class)
public class PastTripsTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
    }

    @Test
    public void pastTripFromBackendOpensWithItsScore() throws Exception {
        // The telematics SDK's user, whose trips the stand-in holds (stubs/backend/trips.json).
        AppSettings.getInstance().getPreferences().edit().putString("key_dortelor_install_id", "install-demo-1").commit();

        Intent scoresIntent = new Intent(RuntimeEnvironment.getApplication(), MLDrivingScoreActivity.class)
                .putExtra("intent_param_is_sample_mode", false);
        MLDrivingScoreActivity scores = Robolectric.buildActivity(MLDrivingScoreActivity.class, scoresIntent).setup().get();
        scores.findViewById(R.id.btPastTrips).performClick();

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
        // The newest trip (Oak Ave) scored 0.75 overall.
        assertEquals("7.5", ((TextView) trip.findViewById(R.id.tvBigScore)).getText().toString());
    }

    @Test
    public void detailsOpenedWithoutATripStayOpen() {
        Intent noTrip = new Intent(RuntimeEnvironment.getApplication(), MLPastTripsDetailsActivity.class);
        MLPastTripsDetailsActivity trip = Robolectric.buildActivity(MLPastTripsDetailsActivity.class, noTrip).setup().get();
        assertFalse(trip.isFinishing());
    }
}
