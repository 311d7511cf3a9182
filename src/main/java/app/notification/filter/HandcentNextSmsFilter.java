/*
 * Filter for one SMS app that drops only the app's "running in the background" notice and accepts
 * every other notification that passes the base checks.
 */
package app.notification.filter;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;

/**
 * An implementation of {@link NotificationFilter} that handles incoming
 * messages texts(SMS) from Handcent Next SMS application
 * 
 * 
 */
public class HandcentNextSmsFilter extends NotificationFilter {
    private static HandcentNextSmsFilter instance;

    private HandcentNextSmsFilter() { }

    /**
     * Singleton patterned designed class
     */
    public static HandcentNextSmsFilter getInstance() {
        if (null == instance) {
            instance = new HandcentNextSmsFilter();
        }
        return instance;
    }

    @Override
    public String getPackageName() {
        return "com.handcent.app.nextsms";
    }

    @Override
    protected boolean matchesFilter(Context context) {
        // Exact, case-sensitive comparison of the whole text; any change in wording or punctuation
        // lets the notice through.
        if (TextUtils.equals(notificationItem.text,
                "Handcent Next SMS is running in the background,click to open it!")) {
            Logger2.debug("ML_TEXT",
                    "Ignored Handcent running message: "
                            + notificationItem);
            return false;
        }

        // Everything else is accepted; the base title and text checks have already run by this
        // point.
        return true;
    }
}
