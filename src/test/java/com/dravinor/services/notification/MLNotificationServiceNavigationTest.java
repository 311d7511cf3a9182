package com.dravinor.services.notification;

import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.refactoring.features.home_activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;


/** A Google Maps turn notification reaches the navigation card on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MLNotificationServiceNavigationTest {

    private ServiceController<MLNotificationService> listener;

    /** The service's flush loop is static: it ends with the service, so the next test starts its own. */
    @After
    public void stopListener() {
        listener.destroy();
    }

    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
    }

    @Test
    public void mapsTurnNotificationShowsOnHomeNavigationCard() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        listener = Robolectric.buildService(MLNotificationService.class).create();
        MLNotificationService service = listener.get();

        Notification maps = new Notification.Builder(RuntimeEnvironment.getApplication(), "nav")
                .setContentTitle("Main Street")
                .setContentText("Turn left")
                .setSubText("25 min \u00b7 12 km \u00b7 10:45 ETA")
                .setLargeIcon(Icon.createWithBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
                .setSmallIcon(android.R.drawable.ic_dialog_map)
                .build();
        service.onNotificationPosted(new StatusBarNotification("com.google.android.apps.maps",
                "com.google.android.apps.maps", 1, null, 0, 0, maps, Process.myUserHandle(), null,
                System.currentTimeMillis()));
        ShadowLooper.idleMainLooper();

        List<String> shown = new ArrayList<>();
        collectTexts(home.findViewById(R.id.navigationWidget), shown);
        assertTrue(shown.toString(), shown.contains("Turn left"));
        assertTrue(shown.toString(), shown.contains("12"));
        assertTrue(shown.toString(), shown.contains("25"));
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
