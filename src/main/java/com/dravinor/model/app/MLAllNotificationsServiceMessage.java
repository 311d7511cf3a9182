/*
 * Wraps a notification from any app as a message, using the posting app's readable label as the
 * sender and a generic spoken announcement. The constructor fills the sender, text and both
 * timestamps from the notification item, and getAppLabel turns a package name into a label through
 * the package manager. Reply and open-in-app are offered only when the tag is one of two mail
 * packages, while sending, calling and contact lookups are switched off.
 */
package com.dravinor.model.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dravinor.R;
import com.dravinor.model.MLServiceType;
import com.dravinor.services.notification.model.MLNotificationItem;

import java.util.Locale;

import prefs.responder.ResponderPreferences;

public class MLAllNotificationsServiceMessage extends MLNotificationAppMessage {
    public MLAllNotificationsServiceMessage(Context ctx, MLNotificationItem item) {
        super(ctx, MLServiceType.MLServiceAllNotifications, item);

        // The item's title is treated as a package name here, so a title that names no installed
        // package becomes the sender unchanged.
        setSenderName(getAppLabel(ctx, item.title));
        setMessage(item.text);
        setTimestamp(item.postTime);
        setReceivedTimestamp(item.timestamp);
    }

    private String getAppLabel(Context context, String app) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            // A package that isn't installed throws NameNotFoundException, which is turned into a
            // null so the raw string is returned instead.
            ai = pm.getApplicationInfo(app, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        return ai != null ? pm.getApplicationLabel(ai).toString() : app;
    }

    @Override
    public boolean hasContact() {
        return false;
    }

    // Overriding
    @Override
    public boolean supportsSend() {
        return false;
    }

    @Override
    public String getBodyFor(ResponderPreferences resPrefs) {
        // The "new" or the plain announcement string is chosen by isMarkAsNew, and the sender
        // label fills its single format argument.
        return String.format(Locale.getDefault(), isMarkAsNew() ? context.getString(R.string.loud_new_notification_comes) : context.getString(R.string.loud_notification_comes), getSenderName());
    }

    @Override
    public boolean supportsReply() {
        // The decision uses the tag, not pkg; a null tag yields false.
        return tag != null && (tag.equals("com.google.android.gm") || tag.equals("com.microsoft.office.outlook"));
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
        return tag != null && (tag.equals("com.google.android.gm") || tag.equals("com.microsoft.office.outlook"));
    }
}
