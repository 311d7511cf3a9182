/*
 * Filter for one SMS app with no extra rule: anything that passes the base access, setting and
 * summary checks is accepted.
 */
package app.notification.filter;

import android.content.Context;

/**
 * An implementation of {@link NotificationFilter} that handles incoming
 * messages(SMS) from Textra application.
 */
public class TextraFilter extends NotificationFilter {

    private static TextraFilter instance;

    private TextraFilter() { }

    public static TextraFilter getInstance() {
        if (null == instance) {
            instance = new TextraFilter();
        }
        return instance;
    }

    @Override
    protected boolean matchesFilter(Context context) {
        return true;
    }

    @Override
    public String getPackageName() {
        return "com.textra";
    }
}
