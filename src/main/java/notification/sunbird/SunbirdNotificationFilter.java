/*
 * Supplies the filter settings and message type for notifications from one target package to the
 * NotificationHandler base class. The handler filter accepts everything; the custom filter
 * requires premium features and then the app's preference switch. Accepted notifications are
 * wrapped in an MLSunbirdServiceMessage, which is also kept in a field.
 */
package notification.sunbird;

import android.content.Context;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLSunbirdServiceMessage;

import app.log.Logger2;
import notifications.NotificationHandler;
import prefs.responder.GlobalPreferences;

public class SunbirdNotificationFilter extends NotificationHandler {
    private MLSunbirdServiceMessage sunbirdMessage;
    private static final String[] EMPTY_NAMES = new String[0];
    private static final String[] EMPTY_KEYS = new String[0];

    @Override
    protected synchronized boolean passesHandlerFilter(Context context) {
        return true;
    }

    @Override
    protected boolean passesCustomFilter(Context context) {
        // Premium access is checked first, so a locked feature is logged as such even when the
        // preference is also off.
        if (!MLApp.getInstance().canUsePremiumFeatures()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "sunbird message feature is locked.");
            return false;
        }

        if (!GlobalPreferences.getInstance(context).isSunbirdEnabled()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Ignored this message due to sunbird option is disabled");
            return false;
        }

        return true;
    }

    @Override
    protected int getStackLimit() {
        return 6;
    }

    /**
     * Returns null rather than an empty array for the text list, and the ticker list below does
     * the same.
     */
    @Override
    public String[] getTextBlacklist() {
        return null;
    }

    @Override
    public String[] getTickerBlacklist() {
        return null;
    }

    /**
     * Only the title list has an entry, the literal Missed Call.
     */
    @Override
    public String[] getTitleBlacklist() {
        return new String[]{"Missed Call"};
    }

    @Override
    protected String getTargetPackage() {
        return "com.sunbird";
    }

    @Override
    protected MLBaseServiceMessage buildServiceMessage(Context context) {
        // Overwrites the field on each call, so it holds only the most recent message.
        this.sunbirdMessage = new MLSunbirdServiceMessage(context, notificationItem);
        return this.sunbirdMessage;
    }
}
