/*
 * Turns an incoming broadcast into user notifications. Each receipt first sets up a notification
 * channel and a shared builder. It then compares four string extras against their expected values,
 * and for each match it builds a tap action and posts a notification with fixed title and text
 * resources. Every notification uses the same ID, so a newer one replaces the one already shown.
 */
package app.reminders

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.dravinor.R
import com.dravinor.refactoring.features.main_activity.MainActivity
import com.dravinor.settings.main.MLSettingsAlexaAndGoogleHomeActivity

// Notification ID.
private val SECOND_NOTIFICATION_ID = 2

class ReminderReceiver : BroadcastReceiver() {

    /**
     * Both fields are set by createChannel on every broadcast; while they are null,
     * postNotification posts nothing.
     */
    private var notificationManager: NotificationManager? = null
    private var builder: NotificationCompat.Builder? = null

    /**
     * A sender must put one of these keys as an extra with its matching value, and any other value
     * is ignored. These are vars, so changing one at runtime changes what the receiver accepts.
     */
    companion object NAMES {
        var fiveMinutesKey = "Key Five_minutes_notification"
        var fiveMinutesNotification = "Five_minutes_notification"

        var oneDayKey = "Key_one_day_notification"
        var oneDayNotification = "One_day_notification"

        var alexaKey = "Key_alexa_notification"
        var alexaNotification = "Alexa_notification"

        var newIdeasKey = "Key_new_ideas"
        var newIdeas = "New_ideas"
    }

    /**
     * The four checks are independent rather than else-if. An intent with several matching extras
     * therefore posts several notifications in turn, and only the last stays visible because they
     * share one ID.
     */
    private fun dispatchAction(context: Context, intent: Intent) {
        if (intent.getStringExtra(fiveMinutesKey) != null) {
            if (intent.getStringExtra(fiveMinutesKey) == fiveMinutesNotification) {
                showWelcomeNotification(context)
            }
        }
        if (intent.getStringExtra(oneDayKey) != null)
            if (intent.getStringExtra(oneDayKey) == oneDayNotification)
                showOneDayNotification(context)

        if (intent.getStringExtra(alexaKey) != null) {
            if (intent.getStringExtra(alexaKey) == alexaNotification)
                showAlexaNotification(context)
        }

        if (intent.getStringExtra(newIdeasKey) != null) {
            if (intent.getStringExtra(newIdeasKey) == newIdeas)
                showNewIdeasNotification(context)
        }
    }

    private fun createChannel(context: Context) {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created again on every broadcast under the same fixed ID, and the builder
        // below is bound to that ID.
        val notificationChannel = NotificationChannel("ID", "Name", NotificationManager.IMPORTANCE_DEFAULT)

        notificationManager?.createNotificationChannel(notificationChannel)
        builder = NotificationCompat.Builder(context, notificationChannel.id)

    }

    private fun showAlexaNotification(context: Context) {
        val resultIntent = Intent(context, MLSettingsAlexaAndGoogleHomeActivity::class.java)
        // All three pending intents use request code 0. They stay distinct because their intents
        // differ in target class or action.
        val resultPendingIntent: PendingIntent = PendingIntent.getActivity(
                context,
                0,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        postNotification(context, R.string.alexa, R.string.alexa_notification_msg, resultPendingIntent)
    }

    private fun showWelcomeNotification(context: Context) {
        val resultIntent = Intent(context, MainActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val resultPendingIntent: PendingIntent = PendingIntent.getActivity(
                context,
                0,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        postNotification(context, R.string.welcome_notification_title, R.string.welcome_notification_msg, resultPendingIntent)
    }

    private fun showNewIdeasNotification(context: Context) {
        val intent: Intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("greatideas@company.example"))
        val pendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        postNotification(context, R.string.new_ideas_notification_title, R.string.new_ideas_notification_desc, pendingIntent)
    }

    private fun postNotification(context: Context, title: Int, text: Int, intent: PendingIntent) {
        // The builder is reused across calls, so each setting made here overwrites the previous
        // notification's values. Auto-cancel removes the notification once it is tapped.
        builder?.apply {
            setSmallIcon(R.mipmap.white_notification_icon)
            setContentTitle(context.getString(title))
            setContentText(context.getString(text))
            setContentIntent(intent)
            // Builder setters are applied to the shared builder in place before build() builds the
            // notification.
            setDefaults(-1)
            setStyle(NotificationCompat.BigTextStyle())
            setAutoCancel(true)

            notificationManager?.notify(
                    SECOND_NOTIFICATION_ID, build())
        }
    }

    private fun showOneDayNotification(context: Context) {
        val intent3 = Intent(Intent.ACTION_VIEW, Uri.parse("https://support.company.example/hc/en-us/articles/115003619908-Getting-started-using-in-your-car-while-driving-Video-Tutorial"))
        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntentExplorer = PendingIntent.getActivity(
                context, 0, intent3, PendingIntent.FLAG_UPDATE_CURRENT
        )
        postNotification(context, R.string.one_day_notification_title, R.string.one_day_notification_msg, pendingIntentExplorer)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Order matters here: dispatchAction posts through the builder and manager that
        // createChannel has just stored.
        createChannel(context)
        dispatchAction(context, intent)
    }
}
