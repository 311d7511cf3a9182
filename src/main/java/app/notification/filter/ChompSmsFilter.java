/*
 * Filter for one SMS app. It passes every notification, but when several messages arrive joined by
 * " | " it keeps only the first before the message is built.
 */
package app.notification.filter;

import android.content.Context;

import app.log.Logger2;

import java.util.regex.Pattern;

public class ChompSmsFilter extends NotificationFilter {

    private static ChompSmsFilter instance;

    private ChompSmsFilter() {
    }

    public static ChompSmsFilter getInstance() {
        if (null == instance) {
            instance = new ChompSmsFilter();
        }
        return instance;
    }

    @Override
    public String getPackageName() {
        return "com.p1.chompsms";
    }

    @Override
    protected boolean matchesFilter(Context context) {
        // One or more non-pipe characters, a pipe, then printable characters; in Java, \p{Print}
        // covers ASCII only, so accented or emoji text after the pipe fails the match.
        Pattern multipleWhatsappPattern = Pattern
                .compile("[^|]+[|]\\p{Print}+");

        // The pattern allows a pipe with no spaces, so the separate " | " check is what makes the
        // cut point exist, e.g. "Hi there | See you" becomes "Hi there".
        if (notificationItem.text != null
                && multipleWhatsappPattern.matcher(notificationItem.text).matches()
                && notificationItem.text.contains(" | ")) {
            String oldText = notificationItem.text;
            notificationItem.text = notificationItem.text
                    .substring(0, notificationItem.text.indexOf(" | "));
            Logger2.debug("ML_TEXT",
                    "Multiple message arrived at the same time. Lets choose correct message: "
                            + oldText + " -> " + notificationItem.text);
        }

        // Always true; this method only rewrites the text as a side effect.
        return true;
    }
}
