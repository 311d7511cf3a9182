package notification.gmail;

import android.content.Context;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;

import app.log.Logger2;
import notifications.NotificationHandler;
import service.handler.MessageServiceManager;

/**
 * Gmail app notifications are not read out themselves: mail is read from the synced accounts.
 * A Gmail notification only asks the email sync service to fetch now, so the new mail is read
 * without waiting for the next poll.
 */
public class GmailNotificationFilter extends NotificationHandler {

    @Override
    protected String getTargetPackage() {
        return "com.google.android.gm";
    }

    @Override
    protected boolean isDuplicateCheckEnabled() {
        return false;
    }

    @Override
    protected boolean isStackCheckEnabled() {
        return false;
    }

    @Override
    protected synchronized boolean passesHandlerFilter(Context context) {
        Logger2.debug("ML_NOTIFICATION_FILTER", "Gmail notification: sync email accounts");
        MessageServiceManager.getInstance(context).startEmailSyncService();
        return false;
    }

    @Override
    protected boolean passesCustomFilter(Context context) {
        return MLApp.getInstance().isDriveMode();
    }

    @Override
    public String[] getTextBlacklist() {
        return null;
    }

    @Override
    public String[] getTickerBlacklist() {
        return null;
    }

    @Override
    public String[] getTitleBlacklist() {
        return null;
    }

    @Override
    protected MLBaseServiceMessage buildServiceMessage(Context context) {
        return null;
    }
}
