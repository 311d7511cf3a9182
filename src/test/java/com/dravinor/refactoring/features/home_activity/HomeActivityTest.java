package com.dravinor.refactoring.features.home_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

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

    @Test
    public void favouriteAppTappedOnHomeIsLaunched() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        pm.installPackage(info);
        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setFavoriteMessagingApps(Collections.singletonList("com.whatsapp"));

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GridView apps = activity.findViewById(R.id.gvFavoriteApps);
        apps.getAdapter().getView(0, null, apps).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        Intent launched = host.getNextStartedActivity();
        while (launched != null && !"com.whatsapp".equals(launched.getPackage())
                && (launched.getComponent() == null || !"com.whatsapp".equals(launched.getComponent().getPackageName()))) {
            launched = host.getNextStartedActivity();
        }
        assertNotNull("favourite app not launched", launched);
    }
}
