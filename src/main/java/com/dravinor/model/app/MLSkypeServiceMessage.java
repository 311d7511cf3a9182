/*
 * Wraps a Skype notification, parsing the sender, the text and group status from a comma-separated
 * ticker. loadSkypeMessages reads the stored Skype notifications for a user and wraps each one.
 * call opens a voice-only Skype call to the sender through a "skype:" URI and reports the outcome
 * to the callback. Reply and open-in-app are off, supportsCall reports false, and auto-reply uses
 * the base check of cached actions.
 */
package com.dravinor.model.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dravinor.R;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;
import com.dravinor.services.notification.model.MLNotificationItem;

import notify.prefs.MessageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.database.MessageDatabase;

import prefs.responder.ResponderPreferences;

import app.core.ErrorLogger;

public class MLSkypeServiceMessage extends MLNotificationAppMessage {
    public MLSkypeServiceMessage(Context ctx, MLNotificationItem item) {
        super(ctx, MLServiceType.MLServiceSkype, item);

        // The ticker must look like "Skype,<sender>,<text>": "Skype, Ann,hi, all" gives sender
        // "Ann" after trim and text "hi, all". The sender group stops at the first comma, and the
        // text group keeps any later commas.
        Pattern pattern = Pattern.compile("(Skype),([^,]*),(.*)");
        Matcher matcher = pattern.matcher(item.ticker);

        if (matcher.matches() && matcher.groupCount() == 3) {
            String sender = matcher.group(2).trim();//remove space
            String message = matcher.group(3);

            setSenderName(sender);
            setMessage(message);

            // A ticker with whitespace, "in", whitespace and then quoted text marks a group
            // message, for example "Skype,Ann,Ann in \"Team\": hi". When the outer pattern fails,
            // the sender, text and group flag are left unset.
            Pattern p = Pattern.compile(".*\\sin\\s\".*\".*");
            Matcher m = p.matcher(item.ticker);
            setGroupMessage(m.matches());
        }

        setTimestamp(item.postTime);
        setReceivedTimestamp(item.timestamp);
    }

    public static List<MLBaseServiceMessage> loadSkypeMessages(String userKey, Context context) {
        // Only rows for this user key and the Skype package are read; each one is wrapped in turn.
        List<MLNotificationItem> notifications = MessageDatabase.getInstance(context).getNotificationsForPackage(userKey, "com.skype.raider");
        List<MLBaseServiceMessage> list = new ArrayList<>();

        for (MLNotificationItem n : notifications) {
            list.add(new MLSkypeServiceMessage(context, n));
        }

        return list;
    }

    public int getNotificationId() {
        return notificationId;
    }

    // Overriding
    @Override
    public boolean call(MessageCallback callback) {
        try {
            Intent in = new Intent(Intent.ACTION_VIEW);
            // The sender name is placed directly in the URI as the call target, and "video=false"
            // asks for a voice call.
            in.setData(Uri.parse("skype:" + getSenderName() + "?call&video=false"));
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);

            if (callback != null) {
                callback.onMessage(this);
            }

            return true;
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Call failed, please try again later.", Toast.LENGTH_SHORT).show();

            if (callback != null) {
                callback.onMessageFailed(this, ErrorLogger.stackTraceOf(ex));
            }
        }

        return false;
    }

    @Override
    public String getBodyFor(ResponderPreferences resPrefs) {
        return String.format(Locale.getDefault(), isMarkAsNew() ? context.getString(R.string.loud_new_skype_comes) : context.getString(R.string.loud_skype_comes), getSenderName());
    }

    @Override
    public boolean supportsReply() {
        return false;
    }

    @Override
    public boolean supportsAutoReply() {
        return super.supportsAutoReply();
    }

    @Override
    public boolean supportsCall() {
        return false;
    }

    @Override
    public boolean supportsOpenInApp() {
        return false;
    }
}
