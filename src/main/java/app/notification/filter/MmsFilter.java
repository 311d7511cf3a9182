/*
 * Filter for the stock Messages package. It recovers sender and message from the ticker when the
 * text is only a count summary, and drops the app's "is running" notices in several languages.
 */
package app.notification.filter;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;

import java.util.regex.Pattern;

/**
 * An implementation of {@link NotificationFilter} that handles incoming
 * messages from the Messages application ({@code com.android.mms}).
 */
public class MmsFilter extends NotificationFilter {
    private static MmsFilter instance;

    private MmsFilter() { }

    /**
     * Singleton pattern designed class
     */
    public static MmsFilter getInstance() {
        if (null == instance) {
            instance = new MmsFilter();
        }
        return instance;
    }

    @Override
    protected synchronized boolean passesTitleAndTextFilter(Context context) {
        // The base check has already rejected texts like "2 new messages", so the block below is
        // the only way such a notification can pass.
        boolean passes = super.passesTitleAndTextFilter(context);

        Pattern multipleSMSPattern = Pattern
                .compile("\\d{1,}\\s[a-zA-Z]+\\s[a-zA-Z]+");

        // The ticker must be non-null here; if it is null, or has no colon after the first
        // character, passes keeps the base result.
        if (notificationItem.text != null
                && multipleSMSPattern.matcher(notificationItem.text)
                .matches()
                && notificationItem.ticker != null) {
            // Let's pass as regular text message format: Sender:Message
            int separator = notificationItem.ticker.indexOf(":");

            if (separator > 0) {
                // Resume title and text values from the ticker
                notificationItem.title = notificationItem.ticker
                        .substring(0, separator);
                // Unlike the other ticker rebuild, nothing is trimmed: ticker "Ann: hi" gives text
                // " hi" with a leading space.
                notificationItem.text = notificationItem.ticker.substring(separator + 1);

                Logger2.debug(
                        "ML_TEXT",
                        "Resume ignored 'new/unread message' notification: "
                                + notificationItem);
                passes = true;
            }
        }

        return passes;
    }

    @Override
    protected boolean matchesFilter(Context context) {
        // Rejects only an exact title match for one of these localized strings; titles in any
        // other language, or with different wording, pass.
        return !(TextUtils.equals(notificationItem.title,
                "Mesej sedang berjalan") // Malay
                || TextUtils.equals(notificationItem.title,
                "Nachrichten wird ausgef\u00fchrt") // German
                || TextUtils.equals(notificationItem.title,
                "Messages en cours d'ex\u00e9cution") // French
                || TextUtils.equals(notificationItem.title,
                "Messaggi \u00e8 in esecuzione") // Italian
                || TextUtils.equals(notificationItem.title,
                "Message is running")); // Default
    }

    @Override
    public String getPackageName() {
        return "com.android.mms";
    }
}
