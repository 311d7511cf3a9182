/*
 * Wraps a Telegram notification, using the title as the sender and the text as the body. A colon
 * inside the title marks the message as a group message. Auto-reply is always reported as
 * available, which bypasses the base check of cached actions, and calling is on. hasContact is
 * true whenever a sender name is present.
 */
package com.dravinor.model.app;

import android.content.Context;
import android.text.TextUtils;

import com.dravinor.R;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;
import com.dravinor.services.notification.model.MLNotificationItem;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prefs.responder.ResponderPreferences;

import app.core.ErrorLogger;

public class MLTelegramServiceMessage extends MLNotificationAppMessage {
    public MLTelegramServiceMessage(Context ctx, MLNotificationItem item) {
        super(ctx, MLServiceType.MLServiceTelegram, item);

        String sender = item.title;
        String message = item.text;

        try {
            // A title with a colon preceded by a character that isn't a colon counts as a group,
            // for example "Team: Ann"; "Ann" does not. A null title throws inside the try, is
            // logged, and leaves the group flag unset.
            Pattern pattern = Pattern.compile("(.*[^:]):(.*)");
            Matcher matcher = pattern.matcher(item.title);

            if (matcher.matches() && matcher.groupCount() == 2) {
                setGroupMessage(true);
            } else {
                setGroupMessage(false);
            }
        } catch (Exception e) {
            ErrorLogger.logError(MLBaseServiceMessage.simpleName, e);
        }

        // The sender stays the full title even for groups, so "Team: Ann" is stored as the sender.
        setSenderName(sender);
        setMessage(message);
        setTimestamp(item.postTime);
        setReceivedTimestamp(item.timestamp);
    }

    @Override
    public boolean hasContact() {
        return !TextUtils.isEmpty(getSenderName());
    }

    @Override
    public String getBodyFor(ResponderPreferences resPrefs) {
        return String.format(Locale.getDefault(), isMarkAsNew() ? context.getString(R.string.loud_new_telegram_comes) : context.getString(R.string.loud_telegram_comes), getSenderName());
    }

    @Override
    public boolean supportsReply() {
        return false;
    }

    @Override
    public boolean supportsAutoReply() {
        // This returns true without consulting cached notification actions.
        return true;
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
