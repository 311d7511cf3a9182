package com.dravinor.refactoring.features.home_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import prefs.responder.GlobalPreferences;

/** With driving behaviour on and paid access, Home shows the week score the backend reports. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrivingScoreTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
    }

    @Test
    public void homeShowsWeekScoreFromBackend() throws Exception {
        GlobalPreferences prefs = GlobalPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAllowedAllPackageFromBackend(true);
        prefs.setDrivingScoreEnabled(true);
        // The telematics SDK's user on this phone, whose trips the stand-in holds (stubs/backend/trips.json).
        RuntimeEnvironment.getApplication().getSharedPreferences("dortelor_sdk", Context.MODE_PRIVATE)
                .edit().putString("install_id", "install-demo-1").commit();
        assertTrue("telematics not started", MLApp.getInstance().isTelematicsActive());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView score = home.findViewById(R.id.tvDriveScore);
        for (int i = 0; i < 250 && !"8.0".equals(score.getText().toString()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The week up to the latest trip holds two trips, 0.85 and 0.75 overall.
        assertEquals("8.0", score.getText().toString());
    }
}
