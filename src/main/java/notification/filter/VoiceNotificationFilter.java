package notification.filter;

import android.content.Context;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLVoiceServiceMessage;

import app.log.Logger2;
import notifications.NotificationHandler;

/**
 * Handles Google Voice notifications (texts and voicemail) and turns each one into an
 * MLVoiceServiceMessage.
 */
public class VoiceNotificationFilter extends NotificationHandler {

    private static final String[] callStateLabels = new String[]{"Incoming call", "Ongoing call", "Missed call"};
    private MLVoiceServiceMessage message;

    @Override
    protected String getTargetPackage() {
        return "com.google.android.apps.googlevoice";
    }

    @Override
    protected synchronized boolean passesHandlerFilter(Context context) {
        return notificationItem.title != null && notificationItem.text != null;
    }

    @Override
    protected boolean passesCustomFilter(Context context) {
        if (!MLApp.getInstance().hasFullAccess()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Voice message feature is locked.");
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
        return new String[]{"Voice"};
    }

    @Override
    protected MLBaseServiceMessage buildServiceMessage(Context context) {
        message = new MLVoiceServiceMessage(context, notificationItem);
        return message;
    }
}
