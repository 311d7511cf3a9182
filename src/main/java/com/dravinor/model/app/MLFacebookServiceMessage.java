/*
 * Wraps a Facebook messenger notification as a message, taking the sender from the title and the
 * body from the text. The item is marked as a group message when its tag starts with "GROUP:".
 * loadFacebookMessages reads the stored notifications of the messenger package for a user and
 * wraps each one. Reply, call and open-in-app are off, and auto-reply is left to the base check of
 * cached notification actions.
 */
package com.dravinor.model.app;

import android.content.Context;

import com.dravinor.R;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;
import com.dravinor.services.notification.model.MLNotificationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.database.MessageDatabase;

import prefs.responder.ResponderPreferences;

public class MLFacebookServiceMessage extends MLNotificationAppMessage {
    public MLFacebookServiceMessage(Context ctx, MLNotificationItem item) {
        super(ctx, MLServiceType.MLServiceFacebook, item);

        setSenderName(item.title);
        setMessage(item.text);

        if (item.tag != null) {
            // matches() must cover the whole tag, and the trailing ".*" makes this a prefix test:
            // "GROUP:42" is a group, while "xGROUP:42" is not.
            Pattern pattern = Pattern.compile("GROUP:.*");
            Matcher matcher = pattern.matcher(item.tag);

            if (matcher.matches()) {
                setGroupMessage(true);
            }
        }

        setTimestamp(item.postTime);
        setReceivedTimestamp(item.timestamp);
    }

    public static List<MLBaseServiceMessage> loadFacebookMessages(String userKey, Context context) {
        // Only rows stored under the given user key and the messenger package are read; an empty
        // result gives an empty list.
        List<MLNotificationItem> messages = MessageDatabase.getInstance(context).getNotificationsForPackage(userKey, "com.facebook.orca");
        List<MLBaseServiceMessage> list = new ArrayList<>();

        for (MLNotificationItem text : messages) {
            list.add(new MLFacebookServiceMessage(context, text));
        }

        return list;
    }

    // Overriding
    @Override
    public String getBodyFor(ResponderPreferences resPrefs) {
        // The "new" or plain Facebook announcement is chosen by isMarkAsNew, with the sender name
        // as its argument.
        return String.format(Locale.getDefault(), isMarkAsNew() ? context.getString(R.string.loud_new_facebook_comes) : context.getString(R.string.loud_facebook_comes), getSenderName());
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
