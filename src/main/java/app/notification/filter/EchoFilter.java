/*
 * Filter for one SMS app. It rebuilds sender and message from the ticker when the text is only a
 * count summary, and rejects notifications titled "Mood".
 */
package app.notification.filter;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;

import java.util.regex.Pattern;

/**
 * An implementation of {@link NotificationFilter} that handles incoming
 * messages from Echo application
 * 
 *
 */
public class EchoFilter extends NotificationFilter {
    private static EchoFilter instance;

    private EchoFilter() {
    }

    public static EchoFilter getInstance() {
        if (null == instance) {
            instance = new EchoFilter();
        }
        return instance;
    }

    @Override
    protected synchronized boolean passesTitleAndTextFilter(Context context) {
        // The base result is kept unless the text looks like a count summary; a text matching this
        // stricter pattern also matches the base pattern, so the base has already rejected it.
        boolean passes = super.passesTitleAndTextFilter(context);

        // Digits, a word and a word with nothing trailing, e.g. "3 new messages".
        Pattern multipleSMSPattern = Pattern
                .compile("\\d{1,}\\s[a-zA-Z]+\\s[a-zA-Z]+");

        if (notificationItem.text != null
                && multipleSMSPattern.matcher(notificationItem.text).matches()) {
            // Let's pass as regular text message format: Sender:Message
            int separator = notificationItem.ticker != null
                    ? notificationItem.ticker.indexOf(":") : -1;
            // Requires at least one character before the colon: ticker "Ann: see you" gives title
            // "Ann" and text "see you", trimmed; ":hi" or a null ticker leaves the summary
            // rejected.
            if (separator > 0) {
                // Resume title and text values from the ticker
                notificationItem.title = notificationItem.ticker.substring(0,
                        separator).trim();
                notificationItem.text = notificationItem.ticker.substring(
                        separator + 1).trim();

                Logger2.debug("ML_TEXT",
                        "Resume ignored 'new message' notification: "
                                + notificationItem);

                passes = true;
            } else {
                Logger2.debug("ML_TEXT", "Ignored 'new message' notification: "
                        + notificationItem);
                passes = false;
            }
        }

        return passes;
    }

    @Override
    protected boolean matchesFilter(Context context) {
        // TextUtils.equals is null-safe, so a null title is not treated as "Mood" and passes.
        return !TextUtils.equals(notificationItem.title, "Mood");
    }

    @Override
    public String getPackageName() {
        return "com.calea.echo";
    }
}
