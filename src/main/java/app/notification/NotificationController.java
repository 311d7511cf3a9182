/*
 * Keeps one ongoing notification, id 10002, in step with speech playback state. onReceive stores
 * the loud status, message and reading mode carried by broadcasts, then calls updateNotification,
 * which posts only while the app reports driving. buildNotification chooses either the plain
 * ongoing notification or a custom-view variant with delete, call and skip buttons. The variant
 * reuses the Notification.Builder that the ongoing build stores, so an ongoing build runs first
 * when none has. The synchronized cancel methods also clear the pendingIds and groupedIds
 * bookkeeping, and the stop methods can delete the notification channel as well.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.home.model.MLLoudStatus;
import com.dravinor.home.model.MLReadingMode;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.refactoring.services.PingTileService;
import com.dravinor.services.firebase.MLFirebaseMessagingService;
import com.dravinor.services.floating_navigation.MLFloatingNavigationButtonAction;
import com.dravinor.services.notification.MLNotificationService;
import com.dravinor.speech.MLSpeechService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.core.ErrorLogger;
import app.core.ForegroundController;
import app.device.DeviceUtils;
import app.log.Logger2;
import prefs.responder.GlobalPreferences;

public class NotificationController extends BroadcastReceiver {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static NotificationController instance;
    /**
     * Starts with two service class names, and the constructor appends PingTileService's name.
     * Because the list is static, each new instance would append that name again.
     */
    private static LinkedList excludedReceivers = new LinkedList<>(Arrays.asList(new String[]{MLNotificationService.class.getName(), MLFirebaseMessagingService.class.getName()}));

    /**
     * Set in the constructor and replaced on every buildOngoingNotification call, which looks the
     * service up again.
     */
    private NotificationManager notificationManager;
    private Context context;

    /**
     * Ids that cancelAllNotifications(true) cancels one by one; the queue is emptied after either
     * form of that call.
     */
    private ConcurrentLinkedQueue<Integer> pendingIds = new ConcurrentLinkedQueue<>();

    /**
     * Maps a notification id to further ids that cancelNotification removes along with it. It is
     * read and changed only inside the synchronized cancel methods.
     */
    private HashMap<Integer, List<Integer>> groupedIds = new HashMap<>();

    /**
     * Together with readingMode and message, this decides what buildNotification builds. With
     * these defaults, a build made before any broadcast arrives is the ongoing one.
     */
    private MLLoudStatus loudStatus = MLLoudStatus.MLLoudInit;
    private MLReadingMode readingMode = MLReadingMode.MLOpenReadNone;
    private MLBaseServiceMessage message;

    /**
     * Set only by buildOngoingNotification. buildFloatingNotification reuses it and swaps only the
     * content view, running an ongoing build first when none has run yet.
     */
    private Notification.Builder builder;


    /**
     * Private so only getInstance constructs it; MLApp's instance becomes the context used for
     * every system call.
     */
    private NotificationController() {

        excludedReceivers.add(PingTileService.class.getName());
        context = MLApp.getInstance();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    }

    public static NotificationController getInstance() {

        if (instance == null) {
            instance = new NotificationController();
        }

        return instance;

    }

    /**
     * Returns null when no reading mode is set, no message is held, or the ongoing build could not
     * make a builder. A message that supports opening in app gets the email layout with a delete
     * button. Otherwise the message layout shows a call button only if the message supports calls.
     * Every layout gets a skip button.
     */
    @SuppressLint("WrongConstant")
    private Notification buildFloatingNotification() {

        if (readingMode == MLReadingMode.MLOpenReadNone) return null;
        if (message == null) return null;

        RemoteViews bigPushes;

        // One Intent is reused for all buttons. Each getBroadcast captures its extras at that
        // moment, so the action extra is set just before each PendingIntent is made.
        Intent in = new Intent("floating_button_click");

        if (message.supportsOpenInApp()) {
            bigPushes = new RemoteViews(context.getPackageName(), R.layout.custom_small_notification_email);
            in.putExtra("floating_button_action", MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_DELETE);
            PendingIntent deleteIntent;
            // From Android 12 (API S) a PendingIntent must state its mutability, hence
            // FLAG_IMMUTABLE on this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                deleteIntent = PendingIntent.getBroadcast(context, 0, in, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                deleteIntent = PendingIntent.getBroadcast(context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            bigPushes.setOnClickPendingIntent(R.id.sn_delete_ll,  deleteIntent);
        } else {
            bigPushes = new RemoteViews(context.getPackageName(), R.layout.custom_small_notification_message);
            if (message.supportsCall()) {
                in.putExtra("floating_button_action", MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_CALL);
                PendingIntent callIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    callIntent = PendingIntent.getBroadcast(context, 0, in, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                } else {
                    callIntent = PendingIntent.getBroadcast(context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                bigPushes.setOnClickPendingIntent(R.id.sn_call_ll,  callIntent);
            } else {
                // With no call support the call area is removed from the layout rather than left
                // without a click target.
                bigPushes.setViewVisibility(R.id.sn_call_ll, View.GONE);
            }
        }
        // Replaces the delete or call value set above on the shared Intent.
        in.putExtra("floating_button_action", MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_SKIP);
        PendingIntent skipIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 1 keeps this PendingIntent apart from the delete or call one made with
            // code 0. Android matches PendingIntents by action, data and request code but not by
            // extras. With one shared code, both buttons would resolve to the same intent, and
            // FLAG_UPDATE_CURRENT would give them the same action extra.
            skipIntent = PendingIntent.getBroadcast(context, 1, in, PendingIntent.FLAG_IMMUTABLE);
        } else {
            skipIntent = PendingIntent.getBroadcast(context, 1, in, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        bigPushes.setOnClickPendingIntent(R.id.sn_skip_ll, skipIntent);

        // The builder is null until an ongoing build has succeeded. If the notification manager is
        // missing it stays null, and this method returns null.
        if (builder == null) buildOngoingNotification();
        if (builder == null) return null;

        // Swaps only the content view, so the title, actions, icon and ongoing flag come from the
        // last ongoing build.
        builder.setCustomContentView(bigPushes);

        return builder.build();
    }

    /**
     * Calls the service's noOp, then cancels every posted notification through hideNotification,
     * leaving the channel in place.
     */
    public void shutDownNotifications(boolean fromBackground) {

        MLNotificationService.noOp();
        hideNotification();

    }

    /**
     * Uses the same id 10002 that showNotification gives the foreground service, so notify
     * replaces that notification in place instead of adding a second one. Nothing is posted when
     * not driving or when the build returns null.
     */
    public void updateNotification() {

        if (MLApp.getInstance().isDriving()) {

            Notification notification = buildNotification();

            if (notification != null) {

                notificationManager.notify(10002, notification);

            }

        }

    }

    /**
     * Handles two actions and ignores every other action, including a missing one.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if (action == null) {
            return;
        }

        if (action.equals("update_speech_status")) {

            // A missing extra yields null. Once a reading mode and a message exist, a null loud
            // status sends buildNotification to the floating branch.
            loudStatus = (MLLoudStatus) intent.getSerializableExtra("update_speech_status_param");

            try {
                // A failed deserialization clears the message, so the next build falls back to the
                // ongoing notification instead of showing stale content.
                message = (MLBaseServiceMessage) intent.getSerializableExtra("param_message");
            } catch (Exception e) {
                message = null;
                Logger2.warning("ML_NOTIFICATION", "Serialize error: param_message");
                ErrorLogger.logError("ML_NOTIFICATION", e);
            }

            Logger2.verbose("ML_NOTIFICATION", "Update Loud Status: " + action + ", param = " + loudStatus);

            updateNotification();


        } else if (action.equals("update_service_status")) {

            Logger2.debug("ML_NOTIFICATION", "Speech Service Status: " + action + ", param = " + intent.getStringExtra("update_service_status_param"));

            // The broadcast's parameter is only logged; the reading mode is read from
            // MLSpeechService itself.
            readingMode = MLSpeechService.getReadingMode();

            updateNotification();

        }

    }

    /**
     * Registers the channel, then builds one of two ongoing notifications. With message collection
     * on, it has a monitoring title, switch-off and read-messages actions, and a tap that opens
     * HomeActivity. Otherwise it has the app name, a tap-to-open text and one switch-off action.
     * Either builder is kept in the field for buildFloatingNotification. Returns null only when
     * the notification manager is unavailable.
     */
    @SuppressLint("WrongConstant")
    private Notification buildOngoingNotification() {

        Notification notification = null;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {

            PendingIntent exitIntent;
            PendingIntent readMessagesIntent;
            Intent intent;
            PendingIntent pi;

            // The channel id is the app name string, and stopNotificationAndChannel deletes a
            // channel by the same string.
            String channelId = context.getString(R.string.app_name);

            // Re-creating a channel with an existing id keeps most of its stored settings. The
            // light colour and lock-screen visibility below therefore apply only when the channel
            // is created fresh.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Turn Off Ongoing Notification", NotificationManager.IMPORTANCE_LOW);

            if (DeviceUtils.isCollectingMessages()) {

                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);

            }

            notificationManager.createNotificationChannel(notificationChannel);

            if (DeviceUtils.isCollectingMessages()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The request code is the low 32 bits of the current time in milliseconds. It
                    // may be negative, and it differs between builds made in different
                    // milliseconds.
                    exitIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), new Intent("com.dravinor.app.exit"), PendingIntent.FLAG_IMMUTABLE);
                } else {
                    exitIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), new Intent("com.dravinor.app.exit"), PendingIntent.FLAG_UPDATE_CURRENT);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Both branches end with the same action, because setAction replaces the
                    // action the pre-S Intent was constructed with.
                    readMessagesIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), new Intent().setAction("read collected messages"), PendingIntent.FLAG_IMMUTABLE);
                } else {
                    readMessagesIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).setAction("read collected messages"), PendingIntent.FLAG_UPDATE_CURRENT);
                }


                Intent launchIntent = new Intent(context, HomeActivity.class);
                PendingIntent pendingIntent;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(context, 0,
                            launchIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(context, 0,
                            launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                Notification.Action action = new Notification.Action.Builder(null, context.getString(R.string.switch_off), exitIntent).build();
                Notification.Action readMessagesAction = new Notification.Action.Builder(null, DeviceUtils.getLokaliseString(R.string.read_my_messages), readMessagesIntent).build();

                // Stored so buildFloatingNotification can later swap in its custom view.
                builder = new Notification.Builder(context, channelId)
                        .setContentTitle(DeviceUtils.getLokaliseString(R.string.monitoring_for_messages))
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setSmallIcon(R.drawable.loud_icon_new)
                        .setOnlyAlertOnce(true)
                        .addAction(action)
                        .addAction(readMessagesAction)
                        .setContentIntent(pendingIntent);

                notification = builder.build();


            } else {

                // The switch-off action sends a pause broadcast when the read-my-messages
                // preference is on, and an exit broadcast otherwise.
                if (GlobalPreferences.getInstance(context).isReadMyMessages()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pi = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), new Intent("com.dravinor.app.pause"), PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pi = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), new Intent("com.dravinor.app.pause"), PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pi = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), new Intent("com.dravinor.app.exit"), PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pi = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), new Intent("com.dravinor.app.exit"), PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }

                // The tap target stored in exitIntent opens HomeActivity in a new task with the
                // keep_home_running extra set.
                intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName(context.getPackageName(), HomeActivity.class.getName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("keep_home_running", true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    exitIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    exitIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                Notification.Action action = new Notification.Action.Builder(null, context.getString(R.string.switch_off), pi).build();

                builder = new Notification.Builder(context, channelId)
                        .setSmallIcon(getIconResId())
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.running_tap_to_open))
                        .setContentIntent(exitIntent)
                        .setOnlyAlertOnce(true)
                        .addAction(action)
                        .setOngoing(true);

                notification = builder.build();
            }
            // Adds the foreground-service flag to the builder's flags
            notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        } else {
            // A null manager leaves notification null, which callers take as nothing to show.
            ErrorLogger.logMessage("ML_APP", "show background notification: " + "Notification Manager is null");
        }

        return notification;

    }

    /**
     * Small icon for the ongoing notification built when messages are not being collected.
     */
    public int getIconResId() {
        return R.mipmap.white_notification_icon;
    }

    /**
     * Builds the ongoing notification whenever no reading mode or no message is held. Otherwise
     * the loud status decides. MLLoudInit, MLLoudInboxReadingAnnouncement,
     * MLLoudAnnouncementNoMessage and MLLoudCompleted also give the ongoing notification, while
     * any other status or a null status gives the floating one. For example, with a mode and a
     * message set, MLLoudCompleted yields the ongoing notification.
     */
    public Notification buildNotification() {

        Notification notification;

        if (readingMode == MLReadingMode.MLOpenReadNone || message == null) {

            notification = buildOngoingNotification();

        } else if (loudStatus != null) {

            switch (loudStatus) {

                case MLLoudInit:
                case MLLoudInboxReadingAnnouncement:
                case MLLoudAnnouncementNoMessage:
                case MLLoudCompleted:
                    notification = buildOngoingNotification();
                    break;
                default:
                    notification = buildFloatingNotification();
                    break;

            }

        } else {

            notification = buildFloatingNotification();

        }

        return notification;

    }

    /**
     * Cancels the id and every grouped id under it, then drops both bookkeeping entries. An
     * unknown id leads only to the system cancel.
     */
    public synchronized void cancelNotification(int id) {

        notificationManager.cancel(id);

        if (groupedIds.containsKey(id)) {

            for (int sid : groupedIds.get(id)) {

                notificationManager.cancel(sid);

            }

            groupedIds.remove(id);

        }

        // The int is boxed and removed from the queue by value; it is not treated as a position.
        pendingIds.remove(id);

    }

    /**
     * The lock is reentrant, so the nested cancelNotification calls proceed. Iterating the
     * ConcurrentLinkedQueue while cancelNotification removes from it does not throw, because its
     * iterator is weakly consistent. A failing cancelAll is logged rather than thrown, and both
     * paths end with the queue empty.
     */
    public synchronized void cancelAllNotifications(boolean onlyPending) {

        if (onlyPending) {

            for (Integer id : pendingIds) {

                cancelNotification(id);

            }

        } else {

            try {
                notificationManager.cancelAll();
            } catch (Exception e) {
                ErrorLogger.logError("ML_NOTIFICATION", e);
            }

        }

        pendingIds.clear();

    }

    /**
     * Cancels every notification and keeps the channel, the same as
     * stopNotificationAndChannel(false, false).
     */
    public void hideNotification() {
        stopNotification(false);
    }
    
    public void stopNotification(boolean force) {
        stopNotificationAndChannel(force, false);
    }

    /**
     * force with onlyPending false also deletes the channel, dropping its stored settings; the
     * next ongoing build registers it again. force with onlyPending true cancels the pending ids
     * only.
     */
    public void stopNotificationAndChannel(boolean force, boolean onlyPending) {

        cancelAllNotifications(onlyPending);

        if (force) {
            Logger2.debug("ML_NOTIFICATION", "Force remove the notification channel");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && !onlyPending) {
                notificationManager.deleteNotificationChannel(context.getString(R.string.app_name));
            }
        }

    }

    /**
     * A null from buildNotification is logged and the controller is not started; the result is
     * returned either way.
     */
    public Notification showNotification(ForegroundController controller) {
        Notification notification = buildNotification();
        if (notification != null) {
            controller.startForegroundNotification(10002, notification);
            Logger2.debug("ML_APP", "Ongoing notification to be shown to the user: " + controller);
        } else {
            ErrorLogger.logMessage("ML_APP", "show background notification: " + "Notification Manager is null");
        }
        return notification;
    }

    public void stopNotificationService() {
        MLNotificationService.noOpAlternate();
    }

    /**
     * Behaves exactly as showNotification.
     */
    public Notification showNotificationVia(ForegroundController controller) {
        return showNotification(controller);
    }

}
