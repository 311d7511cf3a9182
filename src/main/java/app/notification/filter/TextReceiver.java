package app.notification.filter;

import android.content.Context;
import android.content.Intent;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLTextServiceMessage;
import com.dravinor.services.notification.model.MLNotificationItem;

import app.core.ErrorLogger;
import app.log.Logger2;
import notifications.NotificationHandler;
import prefs.responder.GlobalPreferences;

/**
 * Entry point for text notifications. It forwards each one to the per-app filter chosen by
 * package, lets everything through its own handler filter, and builds no message itself.
 */
public class TextReceiver extends NotificationHandler {

    private static TextReceiver instance;

    /**
     * Singleton patterned designed class
     */
    public static TextReceiver getInstance() {
        if (null == instance) {
            instance = new TextReceiver();
        }
        return instance;
    }

    /**
     * Used to forward incoming text message to specific filter unit
     * 
     * @param context
     *            The application context
     * @param intent
     *            the intent with new incoming message
     */
    @Override
    public synchronized void handleReceive(Context context, Intent intent) {
        // This check only logs; it does not stop the forwarding below.
        if (!MLApp.getInstance().hasAccessInMode()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "SMS message feature is locked.");
        }
        // Intents without extras are dropped without any log entry.
        if (intent.getExtras() != null) {
            try {
                MLNotificationItem notificationItem = (MLNotificationItem) intent
                        .getSerializableExtra("notification_item");

                // A missing or wrongly typed notification_item extra throws here and is caught
                // below, so one bad intent is only logged.
                NotificationFilter handler = NotificationFilter.forPackage(notificationItem.pkg);
                // Unknown packages get UnknownPackageFilter, so a handler is always found.
                handler.handleReceive(context, intent);
            } catch (Exception e) {
                ErrorLogger.logError("ML_TEXT", e);
                Logger2.error("ML_NOTIFICATION_FILTER",
                        "Text Receiver: " + ErrorLogger.stackTraceOf(e));
            }
        }
    }

    /**
     * Lets every message through; the filtering is done by the per-app
     * filter the message is forwarded to
     *
     * @param context The application context
     */
    @Override
    protected boolean passesHandlerFilter(Context context) {
        return true;
    }

    /**
     * Checks if the user has all texting functionality available to use
     *
     * @param context The application context
     * @return Whether texting functionality is available or not
     */
    @Override
    protected boolean passesCustomFilter(Context context) {
        if (!MLApp.getInstance().hasAccessInMode()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "SMS message feature is locked.");
            return false;
        }

        GlobalPreferences preferences = GlobalPreferences.getInstance(context);

        if (!preferences.isSmsEnabled()) {
            Logger2.debug("ML_NOTIFICATION_FILTER",
                    "Ignored this message due to Texts/SMS option is disabled");
            return false;
        }

        return true;
    }

    @Override
    protected String getTargetPackage() {
        return MLTextServiceMessage.getDefaultSmsPackage();
    }

    /**
     * Returns null; this class forwards messages rather than building them.
     */
    @Override
    protected MLBaseServiceMessage buildServiceMessage(Context context) {
        return null;
    }

    /**
     * No blacklists of its own; all filtering is left to the per-app filter.
     */
    @Override
    public String[] getTextBlacklist() {
        return null;
    }

    @Override
    public String[] getTitleBlacklist() {
        return null;
    }

    @Override
    public String[] getTickerBlacklist() {
        return null;
    }
}
