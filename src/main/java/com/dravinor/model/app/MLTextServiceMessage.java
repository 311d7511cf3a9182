/*
 * Wraps an SMS notification from the device's default messaging app. getDefaultSmsPackage resolves
 * that package once and caches it in a static field, and loadTextMessages uses it to read a user's
 * stored SMS notifications. getBodyFor makes the sender easier to speak by spacing out
 * phone-number characters. Calling is offered, and auto-reply uses the base check of cached
 * actions.
 */
package com.dravinor.model.app;

import android.content.Context;
import android.provider.Telephony;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;
import com.dravinor.services.notification.model.MLNotificationItem;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.database.MessageDatabase;

import app.core.ErrorLogger;

import app.device.DeviceUtils;

import prefs.responder.ResponderPreferences;

public class MLTextServiceMessage extends MLNotificationAppMessage {
    /**
     * Shared by all instances and filled on first use; it is never reset, so a later change of
     * default app is not seen while the process lives.
     */
    private static String defaultSmsPackage;
    public String contactId;

    public MLTextServiceMessage(Context ctx, MLNotificationItem item) {
        super(ctx, MLServiceType.MLServiceText, item);

        setSenderName(item.title);
        setMessage(item.text);
        // Both timestamps come from item.timestamp, unlike most other services, which use postTime
        // for the first.
        setTimestamp(item.timestamp);
        setReceivedTimestamp(item.timestamp);
    }

    public static String getDefaultSmsPackage() {
        // When the system lookup throws or returns null, a fixed messaging package is used and
        // cached like any other result.
        if (defaultSmsPackage == null) {
            Context context = MLApp.getInstance().getApplicationContext();
            String defaultPackage = null;

            try {
                defaultPackage = Telephony.Sms.getDefaultSmsPackage(context);
            } catch (Exception e) {
                ErrorLogger.logError("ML_APP", e);
            }

            if (defaultPackage == null) {
                defaultPackage = "com.google.android.apps.messaging";
            }

            Logger2.debug("ML_TEXT", "Default SMS package: " + defaultPackage);
            defaultSmsPackage = defaultPackage;
        }

        return defaultSmsPackage;
    }

    public static List<MLBaseServiceMessage> loadTextMessages(String userKey, Context context) {
        // The package resolved above selects which stored rows are read for this user.
        List<MLNotificationItem> messages = MessageDatabase.getInstance(context).getNotificationsForPackage(userKey, getDefaultSmsPackage());
        List<MLBaseServiceMessage> list = new ArrayList<>();

        for (MLNotificationItem text : messages) {
            list.add(new MLTextServiceMessage(context, text));
        }

        return list;
    }

    @Override
    public String getBodyFor(ResponderPreferences resPrefs) {
        String sender = getSenderName();
        // When extractPhoneDigits finds a number, every character of the full sender is followed
        // by a space, for example "+15551" becomes "+ 1 5 5 5 1 ", so speech reads the digits one
        // by one.
        String phone = DeviceUtils.extractPhoneDigits(sender);

        if (phone != null) { // speak digit by digit
            char[] phones = sender.toCharArray();
            sender = "";

            for (int i = 0; i < phones.length; i++) {
                sender = sender + phones[i] + " ";
            }
        } else {
            // Names that aren't phone numbers are passed through spaceAfterDigits instead.
            sender = DeviceUtils.spaceAfterDigits(sender);
        }

        return String.format(Locale.getDefault(), isMarkAsNew() ? context.getString(R.string.loud_new_text_comes) : context.getString(R.string.loud_text_comes), sender);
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
        return true;
    }

    @Override
    public boolean supportsOpenInApp() {
        return false;
    }
}
