package com.dravinor.settings.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;


import app.notifications.filter.AllNotificationsFilter;
import prefs.responder.GlobalPreferences;

/**
 * Choosing which apps are read: an installed app is listed, and switching its row on stores the
 * per-app flag that the all-notifications filter reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MLSettingsNotificationsActivityTest {

    private static final String APP = "com.example.newsreader";

    /** The app keeps these singletons for its whole process; each test has a new Application. */
    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void installApp() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = APP;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = APP;
        info.applicationInfo.name = "News Reader";
        pm.installPackage(info);
        ComponentName main = new ComponentName(APP, APP + ".Main");
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN));
    }

    @Test
    public void switchingAnAppOnStoresTheFlagTheFilterReads() throws Exception {
        installApp();
        assertFalse(AllNotificationsFilter.isAppEnabled(APP));

        MLSettingsNotificationsActivity activity =
                Robolectric.buildActivity(MLSettingsNotificationsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvNotification);
        // The apps are loaded on a background thread and shown from the main thread.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();

        assertTrue(AllNotificationsFilter.isAppEnabled(APP));
        assertTrue(((SwitchCompat) activity.findViewById(R.id.stEnableAllNotifications)).isChecked());
    }
}
