package com.dravinor.services.notification;

import static org.junit.Assert.assertEquals;

import android.app.Notification;

import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.database.MessageDatabase;
import notify.prefs.AppNotificationSetting;
import prefs.responder.GlobalPreferences;

/**
 * Rules of the notification pipeline that reading rests on: the same message posted twice is
 * taken once, and of the other apps only those switched on in the settings are taken.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {

    private MLApp app;
    private ServiceController<MLNotificationService> listener;

    @Before
    public void setUp() {
        app = AppTestSupport.freshSingletons();
        listener = Robolectric.buildService(MLNotificationService.class).create();
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        app.startDriveMode();
    }

    @After
    public void tearDown() {
        listener.destroy();
    }

    /** An app posts a notification; posted 3.5 s ago, so the service's quiet window is over. */
    private void post(String pkg, int id, String title, String text) {
        AppTestSupport.postChat(listener.get(), pkg, id,
                new Notification.Builder(app, "chats").setContentTitle(title).setContentText(text));
    }

    @Test
    public void sameMessagePostedTwiceIsTakenOnce() {
        post("com.whatsapp", 7, "Alice", "See you at six");
        post("com.whatsapp", 7, "Alice", "See you at six");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, MessageDatabase.getInstance(app)
                .getNotificationsForPackage("tbl_notification", "com.whatsapp").size());
    }

    @Test
    public void otherAppsAreTakenOnlyWhenSwitchedOn() {
        GlobalPreferences.getInstance(app).setReadAllNotifications(true);
        new AppNotificationSetting("com.example.chat.on").setEnabledAndSave(true, true);
        new AppNotificationSetting("com.example.chat.off").setEnabledAndSave(false, true);

        post("com.example.chat.on", 1, "Bob", "Running late");
        post("com.example.chat.off", 2, "Carol", "Lunch?");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        MessageDatabase db = MessageDatabase.getInstance(app);
        assertEquals(1, db.getNotificationsForPackage("tbl_notification", "com.dravinor.allnotifications").size());
        assertEquals("Bob  .  Running late", db.getNotificationsForPackage("tbl_notification",
                "com.dravinor.allnotifications").get(0).text);
    }
}
