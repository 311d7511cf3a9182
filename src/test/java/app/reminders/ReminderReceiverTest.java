package app.reminders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dravinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The five-minute reminder the splash schedules posts the welcome notification when its alarm fires. */
@RunWith(RobolectricTestRunner.class)
public class ReminderReceiverTest {

    @Test
    public void fiveMinuteReminderPostsWelcomeNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The alarm intent as SplashViewModel.scheduleReminderAlarms builds it.
        Intent intent = new Intent(app, ReminderReceiver.class)
                .putExtra(ReminderReceiver.NAMES.getFiveMinutesKey(), ReminderReceiver.NAMES.getFiveMinutesNotification());
        PendingIntent.getBroadcast(app, 1, intent, PendingIntent.FLAG_IMMUTABLE).send();
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.welcome_notification_title),
                posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.welcome_notification_msg),
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
