/*
 * Wraps a WhatsApp notification. The constructor derives a contact id from the tag or the
 * notification key, then a phone number from that id, and then the sender and group status. The
 * contact id's "@g.us" suffix marks groups; without an id, the ticker or the text format decides.
 * loadWhatsAppMessages reads the stored WhatsApp notifications for a user. call first tries the
 * base call, then a WhatsApp voice-call intent to the derived phone number.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.database.MessageDatabase;

import prefs.responder.ResponderPreferences;

import app.core.ErrorLogger;

import app.util.StringUtils2;

import notify.prefs.MessageCallback;

public class MLWhatsAppServiceMessage extends MLNotificationAppMessage {
    /**
     * Holds the tag when present, otherwise the value taken from the key; it may stay null.
     */
    public String contactId;

    public MLWhatsAppServiceMessage(Context ctx, MLNotificationItem item) {
        super(ctx, MLServiceType.MLServiceWhatsApp, item);

        contactId = item.tag;

        // For example, key "0|com.whatsapp|1|4915550001@x|10001" gives contactId "4915550001@x". A
        // key without any '|' makes the substring throw, which is logged, and the id stays null.
        if (contactId == null && key != null) {
            try {
                // contact id is the part between the last two '|' of the key
                int last = key.lastIndexOf('|');
                int index = key.substring(0, last).lastIndexOf('|');
                contactId = key.substring(index + 1, last);

                // The literal text "null" inside the key is treated as no id.
                if (StringUtils2.equalsNonEmpty(contactId, "null")) {
                    contactId = null;
                }
            } catch (Exception e) {
                ErrorLogger.logError("ML_NOTIFICATION", e);
            }
        }

        if (contactId != null) {
            int index = contactId.indexOf("@");

            // Only a non-empty part before '@' becomes a phone number: "4915550001@x" gives
            // "+4915550001", while "@x" gives none.
            if (index > 0) {
                String phone = "+" + contactId.substring(0, index);
                setPhoneNumber(phone);
            }
        }

        if (item.title != null) {
            if (item.title.contains(" (")) {
                // Anything from the first " (" onward is dropped, so "Ann (2 messages)" becomes
                // "Ann".
                setSenderName(item.title.substring(0, item.title.indexOf(" (")));
            } else {
                setSenderName(item.title);
            }
        } else {
            // With no title the phone number is used as the sender, and it may still be unset if
            // no contact id was found.
            setSenderName(getPhoneNumber());
        }

        setMessage(item.text);

        if (contactId == null) {
            // Without a contact id, a ticker containing " @ " marks a group. When the ticker is
            // null, text shaped like "Name: message" is used instead.
            if (item.ticker != null) {
                if (item.ticker.contains(" @ ")) {
                    setGroupMessage(true);
                }
            } else if (Pattern.compile("[^:]*:\\s.*").matcher(item.text).matches()) {
                setGroupMessage(true);
            }
        } else if (contactId.endsWith("@g.us")) {
            setGroupMessage(true);
        }

        // Both timestamps come from item.timestamp, as in the text service.
        setTimestamp(item.timestamp);
        setReceivedTimestamp(item.timestamp);
    }

    public static List<MLBaseServiceMessage> loadWhatsAppMessages(String userKey, Context context) {
        List<MLNotificationItem> notifications = MessageDatabase.getInstance(context).getNotificationsForPackage(userKey, "com.whatsapp");
        List<MLBaseServiceMessage> list = new ArrayList<>();

        for (MLNotificationItem n : notifications) {
            list.add(new MLWhatsAppServiceMessage(context, n));
        }

        return list;
    }

    public boolean isCallable() {
        // This returns the group flag, so only group messages report as callable.
        return isGroupMessage();
    }

    // Overriding
    @Override
    public boolean call(MessageCallback callback) {
        // The base call runs with a null callback so that the success is reported only once, here.
        if (super.call(null)) {
            if (callback != null) {
                callback.onMessage(this);
            }

            return true;
        }

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage("com.whatsapp");
            // The explicit package and this MIME type address WhatsApp's voice-call screen, and
            // the "tel:" URI carries the derived phone number.
            intent.setType("vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
            intent.setData(Uri.parse("tel:" + getPhoneNumber()));
            intent.putExtra("external_call", true);
            intent.putExtra("contact_id", -1);
            // A new task is required when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            if (callback != null) {
                callback.onMessage(this);
            }

            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Call failed, please try again later.", Toast.LENGTH_SHORT).show();

            if (callback != null) {
                callback.onMessageFailed(this, ErrorLogger.stackTraceOf(e));
            }
        }

        return false;
    }

    @Override
    public String getBodyFor(ResponderPreferences resPrefs) {
        return String.format(Locale.getDefault(), isMarkAsNew() ? context.getString(R.string.loud_new_whatsapp_comes) : context.getString(R.string.loud_whatsapp_comes), getSenderName());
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
