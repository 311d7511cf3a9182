package notification.facebook;

import android.content.Context;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLFacebookServiceMessage;

import app.log.Logger2;
import notifications.NotificationHandler;
import prefs.responder.GlobalPreferences;

/**
 * Handles Facebook Messenger notifications (Messenger and Messenger Lite) and turns each one into
 * an MLFacebookServiceMessage.
 */
public class FacebookNotificationFilter extends NotificationHandler {

    /** Call-state notifications are not messages. */
    private static final String[] callStateLabels = new String[]{"Incoming call", "Ongoing call", "Calling..."};
    private MLFacebookServiceMessage message;

    @Override
    protected String getTargetPackage() {
        return "com.facebook.orca";
    }

    @Override
    protected String getSecondaryPackage() {
        return "com.facebook.mlite";
    }

    @Override
    protected synchronized boolean passesHandlerFilter(Context context) {
        return notificationItem.text != null;
    }

    @Override
    protected boolean passesCustomFilter(Context context) {
        if (!MLApp.getInstance().hasActiveSubscription()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Facebook message feature is locked.");
            return false;
        }

        if (!GlobalPreferences.getInstance(context).isFacebookEnabled()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Ignored this message due to Facebook option is disabled");
            return false;
        }

        return true;
    }

    @Override
    public String[] getTextBlacklist() {
        return callStateLabels;
    }

    @Override
    public String[] getTickerBlacklist() {
        return null;
    }

    @Override
    public String[] getTitleBlacklist() {
        return new String[]{"Messenger", "Chat heads active"};
    }

    @Override
    protected MLBaseServiceMessage buildServiceMessage(Context context) {
        message = new MLFacebookServiceMessage(context, notificationItem);
        return message;
    }
}
