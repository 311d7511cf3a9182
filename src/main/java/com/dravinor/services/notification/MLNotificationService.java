/*
 * Turns posted notifications into MLNotificationItem objects and, while MLApp reports driving,
 * holds them in a static queue that a repeating Handler task drains once no new item has arrived
 * for three seconds, dispatching each one as an Intent. Each item's notification actions are
 * cached under the item's timestamp, so later local broadcasts carrying that timestamp can reply,
 * mark as read, archive or cancel through the same actions. Navigation-app notifications are
 * parsed into a NavigationWidgetModel and broadcast separately, and removals of messaging-app
 * notifications are reported to the personal assistant service. onCreate must run before the
 * static flush loop, action receivers and cancelNotificationByKey work; onDestroy stops and clears
 * them.
 */
package com.dravinor.services.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.dravinor.app.MLApp;
import com.dravinor.common.utility.MLPhoneUtils;
import com.dravinor.home.model.MLReadingMode;
import com.dravinor.model.MLServiceType;
import com.dravinor.model.personalAssistant.PersonalAssistantDeleteMessages;
import com.dravinor.refactoring.utils.custom_views.models.NavigationWidgetModel;
import com.dravinor.services.notification.model.MLNotificationItem;
import com.dravinor.speech.MLSpeechService;

import app.log.Logger2;

import notify.filter.NotificationFilterReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.core.AppConstants;
import app.core.ErrorLogger;

import app.device.DeviceUtils;

import app.util.AndroidUtils;

import app.database.MessageDatabase;

import prefs.responder.GlobalPreferences;

import notifications.NotificationHandler;

public class MLNotificationService extends NotificationListenerService {

    private static final String TAG = "ML_NOTIFICATION_SERVICE";

    /**
     * Live service set in onCreate and cleared in onDestroy; static helpers such as
     * cancelNotificationByKey and the flush loop reach the service through it.
     */
    private static MLNotificationService instance;

    /**
     * Maps an item timestamp to that notification's actions; the receiver looks entries up by the
     * "notification_item_actions_id" extra, and a second notification with the same timestamp
     * replaces the earlier entry.
     */
    private static ConcurrentHashMap<Long, ArrayList<Notification.Action>> actionsCache = new ConcurrentHashMap();

    /**
     * Set true in onListenerConnected and false on disconnect or destroy.
     */
    private static boolean listenerConnected = false;

    /**
     * Items waiting to be dispatched; buildItem results are appended in onNotificationPosted and
     * flushPendingItems empties the list in one go.
     */
    private static LinkedList<MLNotificationItem> pendingItems = new LinkedList<>();

    /**
     * Shared across instances; created once in onCreate and nulled in onDestroy, which is how the
     * self-rescheduling flush loop is stopped.
     */
    private static Handler handler = null;

    /**
     * Action titles matched case-insensitively by archiveNotification; a match means the action's
     * PendingIntent is sent.
     */
    private static final String[] archiveLabels = {
            "Archive",
            "\u0623\u0631\u0634\u064a\u0641",
            "Archivieren",
            "Archiver",
            "Archiv",
            "Archivia",
            "Arsipkan",
            "Arquivar",
            "A\u0440\u0445\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u0442\u044c",
            "Archivar"
    };

    /**
     * Action titles matched case-insensitively by markAsRead; entries differing only in letter
     * case match the same titles.
     */
    private static final String[] markAsReadLabels = {
            "Mark As Read",
            "\u0636\u0639 \u0625\u0634\u0627\u0631\u0629 \u0645\u0642\u0631\u0648\u0621",
            "\u200f\u062a\u0645\u064a\u064a\u0632 \u0643\u0645\u0642\u0631\u0648\u0621\u0629",
            "\u200f\u05e1\u05de\u05df \u05db\u05e0\u05e7\u05e8\u05d0",
            "Markeer als gelezen",
            "Markeren als gelezen",
            "Marquer comme lu",
            "als gelesen markieren",
            "segna come letto",
            "Segna come gi\u00e0 letto",
            "tanda sebagai telah dibaca",
            "marcar como Lido",
            "Marcar como lida",
            "\u043f\u043e\u043c\u0435\u0442\u0438\u0442\u044c, \u043a\u0430\u043a \u043f\u0440\u043e\u0447\u0438\u0442\u0430\u043d\u043d\u043e\u0435",
            "\u041f\u043e\u043c\u0435\u0442\u0438\u0442\u044c \u043a\u0430\u043a \u043f\u0440\u043e\u0447\u0438\u0442\u0430\u043d\u043d\u043e\u0435",
            "Marcar como le\u00eddo"
    };

    public static void noOp() {
    }


    public static void noOpAlternate() {
    }

    private GlobalPreferences storage;

    public MLNotificationService() {
        super();
    }

    /**
     * Returns null to mean "do not queue": for a null notification, notifications from this app,
     * ones older than MLApp's last checking point or over 10 seconds old, and ones with no text.
     */
    private MLNotificationItem buildItem(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        if (notification == null) return null;
        MLNotificationItem item = new MLNotificationItem();
        item.pkg = sbn.getPackageName();
        item.realPkg = sbn.getPackageName();
        item.id = sbn.getId();
        item.tag = sbn.getTag();
        item.key = sbn.getKey();
        // The later of the app's own "when" and the post time, e.g. when = 1000 and postTime =
        // 1200 give 1200; this value drives the age checks, the flush delay and the action cache
        // key.
        item.timestamp = Math.max(notification.when, sbn.getPostTime());
        item.postTime = sbn.getPostTime();

        if (item.pkg.equals(getPackageName())) {
            return null; 
        }

        if (item.timestamp < MLApp.getInstance().getLastCheckingPoint()) {
            return null; 
        }

        // With timestamp 1200 and current time 12000 the age is 10800 ms, above 10000, so the item
        // is dropped as stale.
        if (System.currentTimeMillis() - item.timestamp > 10000) {


            Logger2.verbose("ML_NOTIFICATION_FILTER", "Old notification message is skipped: current: " + System.currentTimeMillis() + ", post = " + item.postTime + ", when = " + notification.when + ", timestamp = " + item.timestamp);
            return null; 
        }

        CharSequence tickerText = notification.tickerText;
        if (tickerText != null) {
            item.ticker = tickerText.toString();
        }

        Bundle extras = notification.extras;

        if (extras != null) {
            if (extras.getCharSequence(Notification.EXTRA_TITLE) != null)
                item.title = extras.getCharSequence(Notification.EXTRA_TITLE).toString();



            // Text sources are tried in order: messaging-style messages, inbox lines, big text,
            // then plain text; only the first present one is used.
            item.text = "";

            // Each entry is a Bundle whose "text" value is appended, joined by newlines, so three
            // messages a, b, c become "a\nb\nc".
            Parcelable[] messages = (Parcelable[]) extras.get(Notification.EXTRA_MESSAGES);
            if (messages != null) {


                for (int i = 0; i < messages.length; i++) {
                    Bundle msg = (Bundle)messages[i];
                    item.text += msg.getCharSequence("text");
                    if (i < messages.length - 1) item.text += "\n";
                }
            } else if (extras.get(Notification.EXTRA_TEXT_LINES) != null) {
                // Inbox-style lines are joined the same way, with no trailing newline after the
                // last line.
                CharSequence[] texts = (CharSequence[]) extras.get(Notification.EXTRA_TEXT_LINES);
                for (int i = 0; i < texts.length; i++) {
                    item.text += texts[i];
                    if (i < texts.length - 1) item.text += "\n";
                }
            } else if (!TextUtils.isEmpty(extras.getCharSequence(Notification.EXTRA_BIG_TEXT))) {
                // Big text wins over plain text only when non-empty, since an empty big text would
                // otherwise yield an empty item.
                item.text = extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString();
            } else if (extras.getCharSequence(Notification.EXTRA_TEXT) != null) {
                item.text = extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            }
        }

        // An item with null or empty text is never queued.
        if (TextUtils.isEmpty(item.text)) {
            return null;
        }

        return item;
    }

    /**
     * Only reports the driving state; it does not stop the service despite the log text.
     */
    private boolean isCollecting() {
        if (!MLApp.getInstance().isDriving()) {
            Logger2.debug(TAG, "Running the service on invalid mode. stop self!");
            return false;
        }
        return true;
    }


    /**
     * Wraps one notification action so a reply string can be sent through its RemoteInput.
     */
    public static class ReplyAction {
        public final Notification.Action action;

        public ReplyAction(Notification.Action action) {
            this.action = action;
        }

        /**
         * Returns true only when the action has at least one RemoteInput and the PendingIntent
         * send does not throw.
         */
        public boolean sendReply(Context context, String reply) {
            boolean success = false;

            RemoteInput[] remoteInputs = action.getRemoteInputs();

            // Only the first RemoteInput receives the reply; its result key carries the text into
            // the results bundle.
            if (remoteInputs.length > 0) {
                RemoteInput remoteInput = remoteInputs[0];
                Logger2.verbose(TAG, "Remote Input Label: " + remoteInput.getLabel());

                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle localBundle = new Bundle();
                localBundle.putCharSequence(remoteInput.getResultKey(), reply);

                // Attaches the results bundle to the fill-in Intent in the form the receiving app
                // reads back through RemoteInput.
                RemoteInput.addResultsToIntent(action.getRemoteInputs(), localIntent, localBundle);

                try {
                    // The fill-in Intent is merged into the action's PendingIntent when sent,
                    // which is how the reply text reaches the other app.
                    action.actionIntent.send(MLApp.getInstance().getApplicationContext(), 0, localIntent);
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return success;
        }
    }


    /**
     * Null action lists are not stored, so a later lookup for that key returns null.
     */
    public static void cacheActions(long key, ArrayList<Notification.Action> actions) {
        if (actions != null) {
            actionsCache.put(key, actions);
        }
    }

    /**
     * Returns null when nothing was cached for the key or the entry was removed.
     */
    public static ArrayList<Notification.Action> getCachedActions(long key) {
        ArrayList<Notification.Action> actions = actionsCache.get(key);
        return actions;
    }


    public static void removeCachedActions(long key) {
        actionsCache.remove(key);
    }

    /**
     * Prefers the notification's own actions; only when that array is null does it read actions
     * from the wearable extensions bundle, returning null if neither source exists.
     */
    private ArrayList<Notification.Action> extractActions(Notification notification) {
        ArrayList<Notification.Action> actions = null;

        if(notification.actions != null) {
            actions = new ArrayList<>(notification.actions.length);
            actions.addAll(Arrays.asList(notification.actions));
        } else {
            Bundle extras = notification.extras;
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // the key of Notification.EXTRA_WEARABLE_EXTENSIONS, which the SDK hides
                if ("android.wearable.EXTENSIONS".equals(key)) {
                    Bundle wearableExtras = (Bundle) value;
                    for (String key2 : wearableExtras.keySet()) {
                        Object value2 = wearableExtras.get(key2);

                        if (key2 != null && value2 != null) {
                            // Only an ArrayList under "actions" is taken; if several matched, the
                            // last one read would win.
                            if ("actions".equals(key2) && value2 instanceof ArrayList) {

                                ArrayList<Notification.Action> wactions = new ArrayList<>();
                                wactions.addAll((ArrayList)value2);
                                actions = wactions;
                            }
                        }
                    }
                }
            }
        }

        return actions;
    }

    /**
     * True as soon as one non-null action reports non-null remote inputs; a null or empty list
     * yields false.
     */
    public static boolean hasRemoteInput(List<Notification.Action> actions) {
        boolean result = false;

        if (actions != null) {
            for (Notification.Action action: actions) {
                if (action != null &&
                        action.getRemoteInputs() != null && action.getRemoteInputs() != null) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Runs on the Handler every 500 ms; items are sent only after the newest item is over 3000 ms
     * old, e.g. a last timestamp of 10000 flushes on the first tick after 13000.
     */
    private void flushPendingItems() {
        MLNotificationItem last = pendingItems.peekLast();
        // Items are delivered only once no new notification arrived for 3 seconds
        if (last != null && System.currentTimeMillis() - last.timestamp > 3000) {
            // Each item goes to NotificationHandler, and also to the filter receiver when retries
            // are enabled, in queue order.
            for (MLNotificationItem item: pendingItems) {

                Intent intent = new Intent("com.dravinor.receivers.notification");
                intent.putExtra("notification_item", item);

                NotificationHandler.dispatchToHandlers(intent);

                if (AppConstants.retryEnabled) {
                    NotificationFilterReceiver.getInstance().onReceive(this, intent);
                }
            }

            // Clearing after the loop means every item queued before the quiet window is sent
            // exactly once per flush.
            pendingItems.clear();
        }

        // Reschedules itself while the shared handler exists; once onDestroy nulls it the loop
        // ends.
        synchronized (MLNotificationService.this) {
            if (handler != null) {
                handler.postDelayed(instance.flushRunnable, 500);
            }
        }
    }

    /**
     * One Runnable per instance, so removeCallbacks in onDestroy matches the posted task.
     */
    private Runnable flushRunnable = MLNotificationService.this::flushPendingItems;


    @Override
    public IBinder onBind(Intent intent) {
        Logger2.debug(TAG, "Notification Service onBind!");

        if (!isCollecting()) {
            Logger2.debug(TAG, "Notification Service binded in none collecting mode. Stop Self!");
        }

        return super.onBind(intent);
    }

    /**
     * Exceptions are swallowed so destroy continues even if the receiver was never registered.
     */
    protected void unregisterActionReceivers() {
        try {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        } catch (Exception e) {}
    }

    /**
     * Returns false when no service instance is live, so callers can tell the cancel was not
     * attempted.
     */
    public static boolean cancelNotificationByKey(String key) {
        if (instance != null) {
            instance.cancelNotification(key);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the first action with remote inputs and reports true once a reply was attempted through
     * it; the result of sendReply itself is not checked.
     */
    public boolean replyToNotification(List<Notification.Action> actions, String reply) {
        if (actions == null) {
            return false;
        }

        for (Notification.Action action: actions) {
            Logger2.verbose(TAG, "Notification Action: " + action.title);
            if (action.getRemoteInputs() != null && action.getRemoteInputs() != null) {
                ReplyAction replyAction = new ReplyAction(action);
                replyAction.sendReply(MLNotificationService.this, reply);
                return true;
            }
        }

        Logger2.error(TAG, "There is nothing remote-inputs interface: " + MLNotificationService.this);

        return false;
    }

    /**
     * Sends the first action whose title matches a mark-as-read label; a canceled PendingIntent is
     * logged and the search goes on, and false means none was sent.
     */
    public boolean markAsRead(List<Notification.Action> actions) {
        if (actions != null) {
            ArrayList<String> actionsLog = new ArrayList<>();
            for (Notification.Action action: actions) {
                Logger2.verbose(TAG, "Notification Action: " + action.title);
                if (action.actionIntent != null && action.title != null) {
                    String title = action.title.toString();
                    // Collected only for the failure log, listing every titled action that was
                    // checked.
                    actionsLog.add(title);
                    for (String markTitle: markAsReadLabels) {
                        if (title.equalsIgnoreCase(markTitle)) {
                            try {
                                action.actionIntent.send();
                                return true;
                            } catch (PendingIntent.CanceledException e) {
                                ErrorLogger.logError(TAG, e);
                            }
                        }
                    }
                }
            }

            Logger2.error(TAG, "There is nothing mark-as-read action: " + actionsLog);
        }
        return false;
    }

    /**
     * Same matching as markAsRead but against archiveLabels; the "delete" broadcast is routed
     * here.
     */
    public boolean archiveNotification(List<Notification.Action> actions) {
        if (actions != null) {
            for (Notification.Action action: actions) {
                Logger2.verbose(TAG, "Notification Action: " + action.title);
                if (action.actionIntent != null && action.title != null) {
                    String title = action.title.toString();
                    for (String archiveTitle: archiveLabels) {
                        if (title.equalsIgnoreCase(archiveTitle)) {
                            try {
                                action.actionIntent.send();
                                return true;
                            } catch (PendingIntent.CanceledException e) {
                                ErrorLogger.logError(TAG, e);
                            }
                        }
                    }
                }
            }
            Logger2.error(TAG, "There is nothing archive action");
        }

        return false;
    }

    /**
     * One receiver handles all four actions; onReceive tells them apart by the Intent action.
     */
    protected void registerActionReceivers() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.dravinor.receivers.notification.remove"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.dravinor.receivers.notification.reply"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.dravinor.receivers.notification.mark-as-read"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter("com.dravinor.receivers.notification.delete"));
    }

    /**
     * Order matters: the instance must be set before the flush task is posted, because
     * flushPendingItems reads instance.flushRunnable.
     */
    @Override
    public void onCreate() {

        super.onCreate();
        Logger2.debug("ML_APP", "ML_SERVICE", TAG, "Notification Service created!");

        storage = GlobalPreferences.getInstance(this);

        instance = this;

        registerActionReceivers();

        // The handler is created only once, so a second onCreate does not start a second flush
        // loop.
        synchronized (MLNotificationService.this) {
            if (handler == null) {
                // Built on the calling thread's Looper, which is the main thread for service
                // lifecycle calls.
                handler = new Handler();
                handler.postDelayed(instance.flushRunnable, 500);
            }
        }
    }

    @Override
    public void onDestroy() {

        unregisterActionReceivers();

        // Removing callbacks and nulling the handler together stops the loop, since
        // flushPendingItems only reposts while the handler is non-null.
        synchronized (MLNotificationService.this) {
            if (handler != null) {
                handler.removeCallbacks(flushRunnable);
                handler = null;
            }

        }

        listenerConnected = false;
        // After this cancelNotificationByKey returns false until the service is created again.
        instance = null;

        Logger2.debug("ML_APP", "ML_SERVICE", TAG, "Notification Service destroyed!");
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        listenerConnected = true;

        if (!isCollecting()) {
            Logger2.debug(TAG, "Notification Service connected in none collecting mode. Stop Self!");
        } else {
            Logger2.debug(TAG, "Notification Service connected!");
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();

        listenerConnected = false;

        Logger2.debug(TAG, "Notification Service disconnected!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }

        if (action != null) {

            Logger2.debug(TAG, "action = " + action);

        }

        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }



    /**
     * Exceptions anywhere in processing are caught and logged so one bad notification does not
     * break the listener.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        try {
            Notification notification = sbn.getNotification();
            if (notification == null) return;

            // Built before the navigation check because the widget model reuses the item's title,
            // text and key.
            MLNotificationItem item = buildItem(sbn);


            // Navigation notifications are broadcast to the widget whatever the driving state,
            // then still go through the normal queue checks below.
            if(sbn.getPackageName().equals("com.google.android.apps.maps")
                    || sbn.getPackageName().equals("com.google.android.apps.navlite")) {

                Logger2.debug("ML_LOCATION", "navigation update (" + sbn.getPackageName() + "): " + sbn.getNotification().extras.getCharSequence(Notification.EXTRA_SUB_TEXT));

                String format = item.text;
                String distance = "";
                String distanceUnit = "";
                String time = "";
                String timeUnit = "";
                String arrivalTime = "";

                String mainTitle = item.title;

                String[] parts = null;
                try {
                    // Sub text holds time, distance and arrival time separated by "\u00b7"
                    parts = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString().split("\\\u00b7");
                    // For a part " 12 km " the tokens are "", "12", "km", giving distance 12 and
                    // unit km.
                    String[] distanceDetails = parts[1].split("\\s+");
                    distance = distanceDetails[1];
                    distanceUnit = distanceDetails[2];

                    String[] timeDetails = parts[0].split("\\s+");
                    // For "1 hr 5 min " the tokens are 1, hr, 5, min, so time becomes 1*60 + 5 =
                    // 65 with unit min; without hours "7 min " gives 7 and min.
                    if (timeDetails[1].equals("hr")) {
                        time = String.valueOf((Integer.parseInt(timeDetails[0]) * 60) + Integer.parseInt(timeDetails[2]));
                        timeUnit = timeDetails[3];
                    } else {
                        time = timeDetails[0];
                        timeUnit = timeDetails[1];
                    }

                    // For " 10:30 ETA" this leaves " 10:30", keeping the leading space.
                    arrivalTime = parts[2].replace(" ETA", "");

                }catch (Exception e) {
                    // Any parse failure abandons the whole notification, so it is neither
                    // broadcast to the widget nor queued.
                    Logger2.error(TAG, "sub text has format: " + Arrays.toString(parts));
                    return;
                }

                NavigationWidgetModel navigationWidgetModel = new NavigationWidgetModel(
                    mainTitle,
                    format,
                    distance,
                    distanceUnit,
                    time,
                    timeUnit,
                    arrivalTime,
                    AndroidUtils.drawableToPng(sbn.getNotification().getLargeIcon().loadDrawable(this)),
                    item.key
                );

                // Received by local listeners on the "navigation_widget_update_ui" action; only
                // in-process receivers get it.
                Intent navigationUpdateIntent = new Intent("navigation_widget_update_ui");
                navigationUpdateIntent.putExtra("navigation_widget_update_ui_param", navigationWidgetModel);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(navigationUpdateIntent);
            }

            // Items rejected by buildItem stop here, after any navigation broadcast has already
            // gone out.
            if (item == null) return;

            if (!MLApp.getInstance().isDriving()) {
                Logger2.debug(TAG, "Notification message is received in none-collecting mode.");
                return;
            }

            // Actions are cached before the call check, so even call notifications that are not
            // queued keep an entry.
            cacheActions(item.timestamp, extractActions(notification));

            String category = notification.category;

            // A call notification whose title is a valid phone number is reported to MLApp as a
            // started call and is not queued.
            if (category != null && category.equals(Notification.CATEGORY_CALL)) {
                Bundle extras = notification.extras;
                CharSequence titleText = extras != null ? extras.getCharSequence(Notification.EXTRA_TITLE) : null;
                String phoneNumber = titleText != null ? titleText.toString() : null;
                if (MLPhoneUtils.isValidPhoneNumber(phoneNumber)) {
                    MLApp.getInstance().onCallStarted(MLServiceType.MLServicePhoneCall, phoneNumber, null);
                    return;
                }
            }

            Logger2.verbose("ML_NOTIFICATION", "ML_NOTIFICATION_FILTER", "New details:" + item);

            // Queued for the flush loop rather than sent at once, so bursts are delivered
            // together.
            pendingItems.add(item);

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logError(TAG, e);
        }
    }

    /**
     * Mirrors onNotificationPosted: ends calls, closes the navigation widget and reports removed
     * messaging notifications.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        try {
            Notification notification = sbn.getNotification();
            if (notification == null) return;

            String category = notification.category;
            if (category != null && category.equals(Notification.CATEGORY_CALL)) {
                MLApp.getInstance().onCallEnded(MLServiceType.MLServiceWhatsApp, null, null);
            }
            // The close broadcast carries the notification key so the widget can match the one it
            // shows.
            if(sbn.getPackageName().equals("com.google.android.apps.maps")
                    || sbn.getPackageName().equals("com.google.android.apps.navlite")) {
                Intent navigationUpdateIntent = new Intent("navigation_widget_close_ui");
                navigationUpdateIntent.putExtra("navigation_widget_update_ui_param", sbn.getKey());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(navigationUpdateIntent);
            }

            // A fresh request per removal, built for the user account stored in GlobalPreferences.
            PersonalAssistantDeleteMessages personalAssistantDeleteMessages = new PersonalAssistantDeleteMessages(GlobalPreferences.getInstance(this).getAmazonUserAccount());

            // Only messaging apps add their post time as the message identifier; the local
            // database row is deleted only in the open-read-new-message reading mode.
            if(DeviceUtils.isMessagingApp(sbn.getPackageName(),this)) {
                if(MLSpeechService.getReadingMode()==MLReadingMode.MLOpenReadNewMessage) {
                    MessageDatabase.getInstance(this).removeNotificationByKey("personal_assistant_tbl_notification", sbn.getPackageName(), sbn.getKey());
                }
                personalAssistantDeleteMessages.addMessage(String.valueOf(sbn.getPostTime()));
            }
            Logger2.debug("READ INBOX.. messages list: ", String.valueOf(personalAssistantDeleteMessages.getMessages().size()));

            for (int i=0; i < personalAssistantDeleteMessages.getMessages().size(); i++) {
                Logger2.debug("READ INBOX.. message is: ", String.valueOf(personalAssistantDeleteMessages.getMessages().get(i)));
            }

            // The delete request is sent asynchronously only when at least one message was added;
            // its response is not acted on.
            if (personalAssistantDeleteMessages.getMessages().size() > 0) {
                Call<Void> deleteMessagesCall = MLApp.getPersonalAssistant().deleteMessages(personalAssistantDeleteMessages);
                deleteMessagesCall.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logError(TAG, e);
        }
    }

    /**
     * Runs the action named by a local broadcast against the actions cached under the
     * "notification_item_actions_id" extra.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Logger2.debug(TAG, "Do action: " + intent.getAction());

            // -1 means no id was given; then actions stay null and reply, mark-as-read and archive
            // return false.
            long actionsId = intent.getLongExtra("notification_item_actions_id", -1L);
            ArrayList<Notification.Action> actions = null;

            if(actionsId != -1L)
                actions = MLNotificationService.getCachedActions(actionsId);

            if (intent.getAction().equals("com.dravinor.receivers.notification.reply")) {
                String message = intent.getStringExtra("notification_item_message");
                replyToNotification(actions, message);
            } else if (intent.getAction().equals("com.dravinor.receivers.notification.mark-as-read")) {
                markAsRead(actions);
            } else if (intent.getAction().equals("com.dravinor.receivers.notification.delete")) {
                archiveNotification(actions);
            } else if (intent.getAction().equals("com.dravinor.receivers.notification.remove")) {
                // Removal drops the cache entry and cancels the notification by its key; removing
                // an absent id is a no-op on the map.
                String removeKey = intent.getStringExtra("notification_item_key");
                Logger2.verbose(TAG, "Remove notification message: " + removeKey);

                try {
                    removeCachedActions(actionsId);
                    cancelNotification(removeKey);
                } catch (Exception e) {
                    ErrorLogger.logError(TAG, e);
                }
            }
        }
    };

}
