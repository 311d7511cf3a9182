package notification;

import android.content.Context;

import app.log.Logger2;
import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLSkypeServiceMessage;
import notifications.NotificationHandler;
import prefs.responder.GlobalPreferences;

public class SkypeNotificationFilter extends NotificationHandler {

    private static final String[] EMPTY_ARRAY = new String[0];
    /**
     * Returned as the text blacklist, so call-state notifications are excluded.
     */
    private static final String[] callStateLabels = new String[] {"Incoming call", "Ongoing call..."};
    private MLSkypeServiceMessage message;

    @Override
    protected String getTargetPackage() {
        return "com.skype.raider";
    }

    @Override
    protected boolean isDuplicateCheckEnabled() {
        // Duplicate and stack checks are both turned off for this package.
        return false;
    }

    @Override
    protected boolean isStackCheckEnabled() {
        return false;
    }

    @Override
    protected synchronized boolean passesHandlerFilter(Context context) {
        // Only notifications that carry ticker text get past this filter.
        return notificationItem.ticker != null;
    }

    @Override
    protected boolean passesCustomFilter(Context context) {
        MLApp app = MLApp.getInstance();
        // The subscription check runs before the Skype preference is read.
        if (!app.hasActiveSubscription()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Skype message feature is locked.");
            return false;
        }

        GlobalPreferences glblPrefs = GlobalPreferences.getInstance(context);
        if (!glblPrefs.isSkypeEnabled()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Ignored this message due to Skype option is disabled");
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
        // Notifications titled "Skype" are blacklisted. A new array is built on each call.
        return new String[]{"Skype"};
    }


    @Override
    protected MLBaseServiceMessage buildServiceMessage(Context context) {
        // Also kept in a field so the last built message stays reachable.
        message = new MLSkypeServiceMessage(context, notificationItem);
        return message;
    }
}
