/*
 * Wraps a notification from the Sunbird service and takes the sender from the last " - " part of
 * the title. Any parsing error falls back to the raw title and text. Messages are never marked as
 * group messages. Only calling is offered, and auto-reply is left to the base check of cached
 * actions.
 */
package com.dravinor.model.app;

import android.content.Context;

import com.dravinor.R;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;
import com.dravinor.services.notification.model.MLNotificationItem;

import app.log.Logger2;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prefs.responder.ResponderPreferences;

import app.core.ErrorLogger;

public class MLSunbirdServiceMessage extends MLNotificationAppMessage {
    public MLSunbirdServiceMessage(Context ctx, MLNotificationItem item) {
        super(ctx, MLServiceType.MLServiceSunbird, item);

        Logger2.verbose("ML_NOTIFICATION", "Sunbird Message: " + item);

        try {
            // The first group is greedy, so the split happens at the last " - ": "A - B - Ann"
            // gives sender "Ann", and a title without " - " is used whole.
            Pattern pattern = Pattern.compile("(.*) - (.*)");
            Matcher matcher = pattern.matcher(item.title);

            if (matcher.matches() && matcher.groupCount() == 2) {
                setSenderName(matcher.group(2).trim());
            } else {
                setSenderName(item.title);
            }

            setMessage(item.text);
        } catch (Exception e) {
            ErrorLogger.logError(MLBaseServiceMessage.simpleName, e);
            setSenderName(item.title);
            setMessage(item.text);
        }

        setGroupMessage(false);
        setTimestamp(item.postTime);
        setReceivedTimestamp(item.timestamp);
    }

    @Override
    public String getBodyFor(ResponderPreferences resPrefs) {
        // This uses the generic notification announcement strings, not ones specific to the
        // service.
        return String.format(Locale.getDefault(), isMarkAsNew() ? context.getString(R.string.loud_new_notification_comes) : context.getString(R.string.loud_notification_comes), getSenderName());
    }

    @Override
    public boolean supportsReply() {
        return false;
    }

    @Override
    public boolean supportsCall() {
        return true;
    }

    @Override
    public boolean supportsOpenInApp() {
        return false;
    }
}
