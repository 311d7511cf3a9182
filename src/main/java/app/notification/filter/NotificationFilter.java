/*
 * Base for the per-app SMS filters. forPackage picks the filter whose getPackageName equals the
 * notification's package, or the catch-all filter. The handler accepts a message only when the
 * access and SMS-setting gates pass, then the shared summary checks, then the app's matchesFilter.
 * Subclasses may rewrite notificationItem's title or text during these checks before
 * buildServiceMessage wraps it.
 */
package app.notification.filter;

import android.content.Context;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLTextServiceMessage;

import app.log.Logger2;
import notifications.NotificationHandler;
import prefs.responder.GlobalPreferences;

import java.util.regex.Pattern;

/**
 * Base class for the filters of incoming text message notifications, one
 * per messaging app.
 */
public abstract class NotificationFilter extends NotificationHandler {

    private static final String[] EMPTY_SENDERS = new String[0];
    private static final String[] EMPTY_TITLES = new String[0];
    private static final String[] EMPTY_TEXTS = new String[0];
    /**
     * Holds the message most recently returned by buildServiceMessage; each new build overwrites
     * it.
     */
    private MLTextServiceMessage lastMessage;
    /**
     * Lookup goes in array order and stops at the first match, so duplicate package names would
     * shadow later entries; building this array creates every listed singleton when the class
     * loads.
     */
    private static NotificationFilter[] FILTERS = new NotificationFilter[] {
            // Manages existent messenger apps (defaults and others)
            ChompSmsFilter.getInstance(), GoogleTalkFilter.getInstance(),
            MmsFilter.getInstance(), EchoFilter.getInstance(),
            HandcentNextSmsFilter.getInstance(), TextraFilter.getInstance(),
    };

    /**
     * A null packageName never matches and returns the catch-all filter. That filter must stay out
     * of FILTERS, because its null package name would throw in equals.
     */
    public static NotificationFilter forPackage(String packageName) {
        for (NotificationFilter handler : FILTERS) {
            if (handler.getPackageName().equals(packageName)) {
                return handler;
            }
        }

        return UnknownPackageFilter.getInstance();
    }

    @Override
    protected synchronized boolean passesHandlerFilter(Context context) {
        // Title and text checks run first and short-circuit, so matchesFilter sees any title or
        // text a subclass rebuilt from the ticker, and never runs for rejected notifications.
        return passesTitleAndTextFilter(context) && matchesFilter(context);
    }

    @Override
    protected boolean passesCustomFilter(Context context) {
        // Both gates must hold: the app must report access in the current mode, and the user's
        // Texts/SMS preference must be on.
        if (!MLApp.getInstance().hasAccessInMode()) {
            Logger2.debug(
                    "ML_NOTIFICATION_FILTER",
                    "SMS message feature is locked.");
            return false;
        }
        GlobalPreferences preferences = GlobalPreferences.getInstance(context);
        if (!preferences.isSmsEnabled()) {
            Logger2.debug("ML_NOTIFICATION_FILTER",
                    "Ignored this message due to Texts/SMS option is disabled");
            return false;
        }
        return true;
    }

    /**
     * App-specific accept rule, evaluated only after passesTitleAndTextFilter returns true.
     */
    protected abstract boolean matchesFilter(Context context);

    /**
     * Checks the title and text we got from the notification to make sure
     * it's not a "messaging is running" or a "new/unread messages" summary
     * notification
     * 
     * 
     * @return Whether or not the incoming message passes the title or text
     *         filter
     */
    protected synchronized boolean passesTitleAndTextFilter(Context context) {
        // Filtering by title
        if (notificationItem.title != null && notificationItem.title
                .toLowerCase().endsWith("messaging is running")) {
            // Case-insensitive suffix check, so "Messaging is running" and "MESSAGING IS RUNNING"
            // are both rejected.
            return false;
        }

        // Digits, a word, a word and at most one more character; "2 new messages" and "2 unread
        // messages." match, "2 new messages from Ann" does not.
        Pattern multipleSMSPattern = Pattern
                .compile("\\d{1,}\\s[a-zA-Z]+\\s[a-zA-Z]+.?");

        if (notificationItem.title != null
                && multipleSMSPattern.matcher(notificationItem.title)
                        .matches()) {
            Logger2.debug(
                    "ML_TEXT",
                    "Ignored 'new/unread message' notification: "
                            + notificationItem);

            return false;
        }

        // The same summary pattern is also applied to the text, since some apps put the count
        // there rather than in the title.
        if (notificationItem.text != null
                && multipleSMSPattern.matcher(notificationItem.text)
                        .matches()) {
            Logger2.debug(
                    "ML_TEXT",
                    "Ignored 'new/unread messages' notification: "
                            + notificationItem);

            return false;
        }

        return true;
    }

    @Override
    public String[] getTextBlacklist() {
        // Both text and title blacklists are empty arrays, so no entries are blacklisted, while
        // the ticker blacklist is null instead.
        return EMPTY_TITLES;
    }

    @Override
    public String[] getTitleBlacklist() {
        return EMPTY_TEXTS;
    }

    @Override
    public String[] getTickerBlacklist() {
        return null;
    }

    @Override
    protected String getTargetPackage() {
        return MLTextServiceMessage.getDefaultSmsPackage();
    }

    @Override
    protected MLBaseServiceMessage buildServiceMessage(Context context) {
        // The message is built from the current notificationItem, including any title or text a
        // subclass rewrote during filtering.
        lastMessage = new MLTextServiceMessage(context,
                this.notificationItem);
        return lastMessage;
    }

    public abstract String getPackageName();

}
