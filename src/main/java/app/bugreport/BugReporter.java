package app.bugreport;

import android.content.Context;
import android.text.TextUtils;

import com.dravinor.api.MLReportABugAPI;
import com.dravinor.app.BaseConst;
import com.dravinor.app.MLApp;
import app.core.EventCallback;
import app.database.MessageDatabase;
import app.log.Logger2;
import app.network.ApiCallbackBase;
import app.util.DateFormatter;
import prefs.responder.GlobalPreferences;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Collects information to report a bug,
 * logs it locally and submits it to the backend.
 *
 * # Note
 * This class is a singleton holding the context it was first created with.
 */
public class BugReporter {

    /**
     * Only the first context passed to getInstance is ever stored here.
     */
    private static BugReporter instance;
    private Context context;

    private BugReporter(Context context) {
        this.context = context;
    }

    /**
     * get an instance
     * @param context: context to create the instance with
     * @return return an instance of BugReporter
     */
    public static BugReporter getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null) {
            instance = new BugReporter(context);
        }

        return instance;
    }

    /**
     * Send a bug report to the backend
     * @param description: description to send to backend
     * @param callback: callback to be called after sending the report
     */
    public boolean sendReport(final String description, final EventCallback callback) {
        // A null or empty description is neither logged nor submitted, and the method returns
        // false.
        if (TextUtils.isEmpty(description)) {
            if (callback != null) {
                callback.onFailure("There is nothing description");
            }
            return false;
        }

        // Logging happens before submission, so a local record exists even if the backend call
        // fails.
        logReport(description); //log to the local logger
        submitReport(description, callback); //submit the report to the backend

        // True means submission was started, not that the backend accepted it.
        return true;
    }

    /**
     * Send a bug report to the backend
     * @param description: description to send to backend
     * @param callback: callback to be called after sending the report
     */
    private void submitReport(final String description, final EventCallback callback) {
        String email = resolveEmail();
        String content = Logger2.formatMessage(BaseConst.LogLevel.LOG_LEVEL_ERROR, "ML_REPORT", description);

        GlobalPreferences preferences = GlobalPreferences.getInstance(context);

        // Missing sign-in name falls back to "Anonymous"; a missing sign-in email falls back to
        // the database default email.
        String messageloader = preferences.getGoogleSignInName();
        if (TextUtils.isEmpty(messageloader))
            messageloader = "Anonymous";
        String account = preferences.getGoogleSignInEmail();
        if (TextUtils.isEmpty(account))
            account = MessageDatabase.getInstance(context).getDefaultEmail();

        MLReportABugAPI api = new MLReportABugAPI(context,
                messageloader,
                account,
                email,
                content,
                MLReportABugAPI.PRIORITY.PRIORITY_NORMAL);

        api.execute(new ApiCallbackBase<MLReportABugAPI>(context) {
            @Override
            public void onSuccess(MLReportABugAPI data) {
                Logger2.debug("ML_REPORT", "Complete to submit the bug report to the backend");
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onFailure(MLReportABugAPI data) {
                // The error is logged and passed on to the callback as a failure.
                Logger2.error("ML_REPORT", "Failed to submit the bug report to the backend: " + data.getErrorMessage());
                if (callback != null) {
                    callback.onFailure(data.getErrorMessage());
                }
            }
        });
    }

    /**
     * Tries the default account's email, then the logger's user suffix without its separator, then
     * "N/A", so the result is never null or empty.
     */
    private String resolveEmail() {
        String email = null;
        if(MessageDatabase.getInstance(MLApp.getInstance()).getDefaultAccount() != null) {
            email = MessageDatabase.getInstance(MLApp.getInstance()).getDefaultAccount().getEmail();
        }
        if (TextUtils.isEmpty(email)) {
            email = Logger2.getUserSuffix();
            email = Logger2.stripSeparator(email);
        }
        if (TextUtils.isEmpty(email))
            email = "N/A";

        return email;
    }

    private String formatTimestamp(long timestampInMilliseconds) {
        // Z appends a numeric offset such as +0100, alongside the zone name from getTimezoneName.
        String pattern = "MM/dd/yyy HH:mm:ss Z";
        return DateFormatter.format(timestampInMilliseconds, pattern);
    }

    private String getTimezoneName() {
        TimeZone tz = new GregorianCalendar().getTimeZone();
        // False requests the standard-time short name, so it stays the same when daylight saving
        // time is in effect.
        String timezone = tz.getDisplayName(false, TimeZone.SHORT);
        return timezone;
    }

    /**
     * Log the report locally without delivering it to the backend
     * @param description: description to be logged
     */
    private void logReport(final String description) {
        String email = resolveEmail();
        long timestamp = System.currentTimeMillis();
        String datetime = formatTimestamp(timestamp);
        String timezone = getTimezoneName();

        String message = String.format(Locale.getDefault(), "timestamp: %d, time: %s, timezone: %s", timestamp, datetime, timezone);
        message += ", email: " + email;
        // The description is wrapped in quotes but not escaped, so embedded quotes pass through as
        // they are.
        message += ", desc: \"" + description + "\"";

        Logger2.error("ML_REPORT", message);
    }

}
