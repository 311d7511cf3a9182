/*
 * Base class for messages built from captured app notifications; it holds the notification's
 * identifiers and turns user actions into local broadcasts. getServiceMessages picks the concrete
 * subclass from the package name of a batch and builds one message per item. Reply, open and
 * dismiss actions broadcast intents keyed by the received timestamp, and the receiving side uses
 * that timestamp to find the cached notification actions. dismiss also deletes the stored row by
 * dbId, and supportsAutoReply fills the transient actions list from the notification service
 * cache.
 */
package com.dravinor.model.app;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.home.model.MLReadingMode;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;
import com.dravinor.services.notification.MLNotificationService;
import com.dravinor.services.notification.model.MLNotificationItem;
import com.dravinor.services.notification.model.MLPackageNotifications;
import com.dravinor.speech.MLSpeechService;

import app.log.Logger2;

import notify.prefs.MessageCallback;

import java.util.ArrayList;
import java.util.Locale;

import app.core.ErrorLogger;

import app.device.DeviceUtils;

import prefs.responder.GlobalPreferences;

public abstract class MLNotificationAppMessage extends MLBaseServiceMessage {
    /**
     * Database row id of the source item; dismiss passes it to removeNotification.
     */
    public long dbId;
    /**
     * Notification key, sent with the delayed removal broadcast.
     */
    public String key;
    public String tag;
    /**
     * Posting package; it is the prefix of the per-sender key built by getDisplaySender.
     */
    public String pkg;
    public int notificationId;
    /**
     * Transient, so it is not serialized with the message; supportsAutoReply refreshes it from the
     * cache on every call.
     */
    public transient ArrayList<Notification.Action> actions;

    public MLNotificationAppMessage(Context ctx, MLServiceType type, MLNotificationItem item) {
        super(ctx, type);

        this.notificationId = item.notificationId;
        this.dbId = item.id;
        this.key = item.key;
        this.tag = item.tag;
        this.pkg = item.pkg;
    }

    private void sendRemoveBroadcast() {
        // The receiver finds the notification by received timestamp and key, so both values must
        // be the ones set in the constructor.
        Intent i = new Intent("com.dravinor.receivers.notification.remove");
        i.putExtra("notification_item_actions_id", getReceivedTimestamp());
        i.putExtra("notification_item_key", this.key);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * Returns null for a null or empty batch and for a package that matches no service type.
     * Otherwise it returns one message for each item that could be built, and skips items that
     * fail after logging them.
     */
    public static synchronized ArrayList<MLBaseServiceMessage> getServiceMessages(MLPackageNotifications appNotifications) {
        if (appNotifications == null || appNotifications.isEmpty()) {
            return null;
        }

        String pkgName = appNotifications.getPackageName();
        ArrayList<MLBaseServiceMessage> serviceMessages = new ArrayList<>();
        // MLServiceTotal acts as "type not resolved yet"; the first pass of the loop replaces it,
        // and every item in the batch then uses that one type.
        MLServiceType serviceType = MLServiceType.MLServiceTotal;
        int i = 0;

        while (i < appNotifications.size()) {
            MLNotificationAppMessage serviceMessage = null;
            MLNotificationItem item = appNotifications.get(i);

            try {
                switch (serviceType) {
                    case MLServiceTotal:
                        for (final MLServiceType serviceEnum : MLServiceType.values()) {
                            // Each enum value reports its own app package; the first match wins,
                            // so a package shared by two values resolves to the earlier one.
                            if (pkgName.equals(serviceEnum.getAppPackageID(MLApp.getInstance()))) {
                                serviceType = serviceEnum;
                                break;
                            }
                        }

                        if (serviceType == MLServiceType.MLServiceTotal) {
                            Logger2.warning("ML_NOTIFICATION", "Invalid service type message: " + pkgName);
                            return null;
                        }
                        // type resolved, handle the same item again
                        continue;

                    case MLServiceText:
                        serviceMessage = new MLTextServiceMessage(MLApp.getInstance(), item);
                        break;

                    case MLServiceWhatsApp:
                        serviceMessage = new MLWhatsAppServiceMessage(MLApp.getInstance(), item);
                        break;

                    case MLServiceTelegram:
                        serviceMessage = new MLTelegramServiceMessage(MLApp.getInstance(), item);
                        break;

                    case MLServiceVoice:
                        serviceMessage = new MLVoiceServiceMessage(MLApp.getInstance(), item);
                        break;

                    case MLServiceSunbird:
                        serviceMessage = new MLSunbirdServiceMessage(MLApp.getInstance(), item);
                        break;

                    case MLServiceSkype:
                        serviceMessage = new MLSkypeServiceMessage(MLApp.getInstance(), item);
                        break;

                    case MLServiceFacebook:
                        serviceMessage = new MLFacebookServiceMessage(MLApp.getInstance(), item);
                        break;

                    case MLServiceAllNotifications:
                        serviceMessage = new MLAllNotificationsServiceMessage(MLApp.getInstance(), item);
                        break;

                    // Enum values without a branch leave serviceMessage null; they are logged here
                    // and again as a null message below.
                    default:
                        ErrorLogger.logError("ML_NOTIFICATION", new Exception("Unknown service type (getServiceMessages): " + serviceType));
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.logError("ML_NOTIFICATION", e);
            }

            if (serviceMessage == null) {
                ErrorLogger.logError("ML_NOTIFICATION", new Exception("Unknown issue (getServiceMessages): " + serviceType + ", " + item));
            } else {
                serviceMessages.add(serviceMessage);
            }

            i++;
        }

        return serviceMessages;
    }

    // Overriding
    @Override
    public boolean supportsSend() {
        return false;
    }

    protected String getPkg() {
        return pkg;
    }

    @Override
    public boolean canAutoReply(String text, boolean isFinished, MessageCallback callback) {
        // The reply is sent only after the base class allows auto-reply for this text.
        if (super.canAutoReply(text, isFinished, callback)) {
            String sender = getDisplaySender();

            // skip repeated replies to the same sender
            if(isFinished || !DeviceUtils.isRecentlyNotified(context, sender) || DeviceUtils.isCollectingMessages()) {
                Logger2.info("ML_EMAIL", "Auto-Replay: " + sender);

                Intent i = new Intent("com.dravinor.receivers.notification.reply");
                i.putExtra("notification_item_actions_id", getReceivedTimestamp());
                i.putExtra("notification_item_message", text);
                // The receiver looks up the cached reply action by received timestamp and fills it
                // with the text.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(i);

                // The sender is recorded as recently notified only outside collecting mode, so
                // collecting never suppresses later replies.
                if (!DeviceUtils.isCollectingMessages()) {
                    DeviceUtils.savePreference(context, sender);
                }
            } else {
                Logger2.info("ML_EMAIL", "Auto-Replay message is ignored due to replicated less than 2 minutes " + sender);
            }

            // A true result needs a callback: with a null callback the reply may still be
            // broadcast, but the method returns false.
            if (callback != null) {
                callback.onMessage(this);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean openInApp(MessageCallback callback){
        if (super.openInApp(callback)) {
            // The delete broadcast asks the receiver to act on the notification found by received
            // timestamp.
            Intent i = new Intent("com.dravinor.receivers.notification.delete");
            i.putExtra("notification_item_actions_id", getReceivedTimestamp());
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(i);

            if(callback != null){
                callback.onMessage(this);
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean tryDismiss(MessageCallback callback) {
        if (super.tryDismiss(callback)) {

            // When the setting to keep texts unread is on, the dismiss is reported as failed with
            // the "not required" message and false is returned.
            if (!GlobalPreferences.getInstance(context).isMarkTextUnread()) {
                Intent i = new Intent("com.dravinor.receivers.notification.mark-as-read");
                i.putExtra("notification_item_actions_id", getReceivedTimestamp());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(i);

                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. Removal follows 2000 ms after mark-as-read, giving the receiver
                // time to handle the first broadcast.
                Handler handler = new Handler();
                handler.postDelayed(this::sendRemoveBroadcast, 2000L);

                if (callback != null) {
                    callback.onMessage(this);
                }

                return true;
            } else {
                if (callback != null) {
                    callback.onMessageFailed(this, context.getString(R.string.not_required_action));
                }
            }
        }

        return false;
    }

    @Override
    public boolean dismiss() {
        super.dismiss();

        // In inbox email reading mode the notification is also marked as sent, keyed by the string
        // form of the received timestamp.
        if (MLSpeechService.getReadingMode() == MLReadingMode.MLOpenReadInboxEmail) {
            MLApp.getInstance().getServiceHub().markNotificationSent(
                    String.valueOf(getReceivedTimestamp()));
        }

        // The result is whether the stored row was removed, not the result of the base dismiss.
        return MLApp.getInstance().getServiceHub().removeNotification(dbId);
    }

    @Override
    public boolean supportsAutoReply() {
        // Actions are cached by received timestamp; the result is whatever hasRemoteInput reports
        // for that list.
        actions = MLNotificationService.getCachedActions(getReceivedTimestamp());
        return MLNotificationService.hasRemoteInput(actions);
    }

    @Override
    public String getDisplaySender() {
        // The result is the key that canAutoReply uses to throttle repeated replies to one sender.
        String sender = getSenderName();

        if (sender == null) {
            // A null sender becomes the current time in milliseconds, so such messages get a key
            // that is almost certainly unused.
            sender = String.valueOf(System.currentTimeMillis());
        }

        // For example pkg "com.whatsapp" and sender "Ann: Team" give index 3, and the result is
        // "com.whatsapp@Ann".
        int index = sender.lastIndexOf(":");

        // keep only the part before the last colon
        if (index != -1) {
            sender = sender.substring(0, index);
        }

        return String.format(Locale.ENGLISH, "%s@%s", getPkg(), sender);
    }
}
