package com.dravinor.refactoring.features.home_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.refactoring.utils.custom_views.FavoriteAppsWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import prefs.responder.GlobalPreferences;

/** The home dashboard fills its widgets from what the user stored, and counts the setup steps left. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Each test gets a new Application, while the app keeps these singletons for its whole process. */
    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
    }

    @Test
    public void dashboardShowsFavouriteAppsAndSetupStepsLeft() {
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setFavoriteMessagingApps(Collections.singletonList("com.whatsapp"));

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        FavoriteAppsWidget apps = activity.findViewById(R.id.favoriteAppsWidget);
        assertEquals("com.whatsapp", apps.getFavoriteApps().get(0).getPackageName());
        View setup = activity.findViewById(R.id.setupWidget);
        assertEquals(View.VISIBLE, setup.getVisibility());
        String steps = ((TextView) setup.findViewById(R.id.tvCurrentSetupStep)).getText().toString();
        assertTrue(steps, steps.matches("Step [1-9]\\d* of [1-9]\\d*"));
    }
}
