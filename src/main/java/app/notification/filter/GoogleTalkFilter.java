/*
 * Filter for one chat app that applies only the base title and text checks; matchesFilter accepts
 * everything that gets through them.
 */
package app.notification.filter;

import android.content.Context;

/**
 * An implementation of {@link NotificationFilter} that handles incoming
 * messages from Google Talk application
 */
public class GoogleTalkFilter extends NotificationFilter {
    private static GoogleTalkFilter instance;

    private GoogleTalkFilter() { }

    public static GoogleTalkFilter getInstance() {
        if (null == instance) {
            instance = new GoogleTalkFilter();
        }
        return instance;
    }
    
    @Override
    protected synchronized boolean passesTitleAndTextFilter(Context context) {
        // Gives exactly the same result as the base check; it adds no extra rule.
        if (!super.passesTitleAndTextFilter(context)) {
            return false;
        }

        return true;
    }

    @Override
    protected boolean matchesFilter(Context context) {
        // No app-specific rule: every notification that passes the title and text checks is
        // accepted.
        return true;
    }

    @Override
    public String getPackageName() {
        return "com.google.android.talk";
    }
}
