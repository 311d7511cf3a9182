/*
 * Lists the message sources the app handles. Each has an int code, a localized label, a package id
 * and an icon. The predicates group the sources into app, text, email and calendar kinds. The
 * codes are not contiguous, since the last two are 99 and 100, so code lookups must go through
 * getValue(int) rather than ordinal positions.
 */
package com.dravinor.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.model.app.MLTextServiceMessage;

public enum MLServiceType {
    MLServiceTotal(0),
    MLServiceEmail(1),
    MLServiceText(2),
    MLServiceMMS(3),
    MLServiceWhatsApp(4),
    MLServiceFacebook(5),
    MLServiceSkype(6),
    MLServiceTelegram(7),
    MLServiceVoice(8),

    MLServiceCalendar(9),

    MLServiceSunbird(10),
    MLServiceAllNotifications(99),
    MLServicePhoneCall(100);

    private int value;
    public int getValue() {
        return value;
    }

    /**
     * Every constant has a string resource case, so the initial -1 id is never passed to getString
     * for a valid constant.
     */
    public String getValue(Context context) {
        int resourceId = -1;
        switch(this) {
            case MLServiceTotal:
                resourceId = R.string.total;
                break;
            case MLServiceEmail:
                resourceId = R.string.email;
                break;
            case MLServiceText:
                resourceId = R.string.text;
                break;
            case MLServiceWhatsApp:
                resourceId = R.string.whatsapp_message;
                break;
            case MLServiceFacebook:
                resourceId = R.string.facebook_message;
                break;
            case MLServiceSkype:
                resourceId = R.string.skype_message;
                break;
            case MLServiceTelegram:
                resourceId = R.string.telegram_message;
                break;
            case MLServiceVoice:
                resourceId = R.string.voice_message;
                break;
            case MLServiceSunbird:
                resourceId = R.string.sunbird;
                break;
            case MLServiceMMS:
                resourceId = R.string.mms_message;
                break;
            case MLServiceCalendar:
                resourceId = R.string.calendar_service_type;
                break;
            case MLServiceAllNotifications:
                resourceId = R.string.notification;
                break;
            case MLServicePhoneCall:
                resourceId = R.string.phone_call;
                break;
        }

        return context.getString(resourceId);
    }

    private MLServiceType(int value) {
        this.value = value;
    }

    public boolean compare(int value) {
        return this.value == value;
    }

    /**
     * Unknown codes fall back to MLServiceEmail rather than MLServiceTotal, so getValue(42)
     * returns the email type.
     */
    public static MLServiceType getValue(int value) {
        MLServiceType[] services = values();
        for (int i = 0; i < services.length; i++) {
            if (services[i].compare(value)) {
                return services[i];
            }
        }

        return MLServiceEmail;
    }

    /**
     * The Context argument is not used. The text entry comes from
     * MLTextServiceMessage.getDefaultSmsPackage on each call, while the other entries are fixed
     * strings. MLServiceTotal has no case and gets null.
     */
    public String getAppPackageID(Context ctxt) {
        String packageId = null;
        switch(this) {
            case MLServiceEmail:
                packageId = "com.dravinor.email";
                break;
            case MLServiceText:
                packageId = MLTextServiceMessage.getDefaultSmsPackage();
                break;
            case MLServiceWhatsApp:
                packageId = "com.whatsapp";
                break;
            case MLServiceFacebook:
                packageId = "com.facebook.orca";
                break;
            case MLServiceSkype:
                packageId = "com.skype.raider";
                break;

            case MLServiceTelegram:
                packageId = "org.telegram.messenger";
                break;
            case MLServiceVoice:
                packageId = "com.google.android.apps.googlevoice";
                break;
            case MLServiceSunbird:
                packageId = "com.sunbird";
                break;

            case MLServiceMMS:
                packageId = "com.dravinor.mms";
                break;
            case MLServiceCalendar:
                packageId = "device.calendar";
                break;
            case MLServiceAllNotifications:
                packageId = "com.dravinor.allnotifications";
                break;
            case MLServicePhoneCall:
                packageId = "com.dravinor.phonecall";
                break;
        }

        return packageId;
    }

    /**
     * Email, text, MMS, calendar, notification and phone-call types use bundled drawables. The
     * third-party messaging types ask the package manager for the installed app's icon, using
     * getAppPackageID. If that app is not installed, the exception is printed and null is
     * returned; MLServiceTotal also gets null.
     */
    public Drawable getIcon(Context ctxt) {
        Drawable inst = null;
        PackageManager pkg = MLApp.getInstance().getPackageManager();
        String appPkg = getAppPackageID(ctxt);
        try {
            switch(this) {
                case MLServiceEmail:
                    inst = ctxt.getDrawable(R.drawable.ic_gmail);
                    break;
                case MLServiceText:
                    inst = ctxt.getDrawable(R.drawable.ic_google_sms);
                    break;
                case MLServiceWhatsApp:
                case MLServiceFacebook:
                case MLServiceSkype:
                case MLServiceTelegram:
                case MLServiceVoice:
                case MLServiceSunbird:
                    inst = pkg.getApplicationIcon(appPkg);
                    break;

                case MLServiceMMS:
                    inst = ctxt.getDrawable(R.drawable.ic_google_sms);
                    break;
                case MLServiceCalendar:
                    inst = ctxt.getDrawable(R.drawable.ic_calendar);
                    break;
                case MLServiceAllNotifications:
                    inst = ctxt.getDrawable(R.drawable.ic_settings_notifications);
                    break;
                case MLServicePhoneCall:
                    inst = ctxt.getDrawable(R.drawable.ic_telephone);
                    break;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return inst;
    }

    public boolean isAllNotifications() {
        boolean result = false;
        switch(this) {
            case MLServiceAllNotifications:
                result = true;
                break;

        }

        return result;
    }

    /**
     * Covers the third-party messaging types plus the all-notifications source; SMS, MMS, email,
     * calendar and phone calls are left out.
     */
    public boolean isAppMessage() {
        boolean result = false;
        switch(this) {
            case MLServiceWhatsApp:
            case MLServiceFacebook:
            case MLServiceSkype:
            case MLServiceTelegram:
            case MLServiceVoice:
            case MLServiceSunbird:
            case MLServiceAllNotifications:
                result = true;
                break;

        }

        return result;
    }

    public boolean isCalendar() {
        boolean result = false;
        switch(this) {
            case MLServiceCalendar:
                result = true;
                break;
        }

        return result;
    }

    public boolean isEmail() {
        boolean result = false;
        switch(this) {
            case MLServiceEmail:
                result = true;
                break;

        }

        return result;
    }

    /**
     * Broader than isAppMessage: it adds SMS and MMS to every app-message type, so only total,
     * email, calendar and phone call fall outside.
     */
    public boolean isText() {
        boolean result = false;
        switch(this) {
            case MLServiceText:
            case MLServiceWhatsApp:
            case MLServiceFacebook:
            case MLServiceSkype:
            case MLServiceTelegram:
            case MLServiceVoice:
            case MLServiceSunbird:
            case MLServiceMMS:
            case MLServiceAllNotifications:
                result = true;
                break;

        }

        return result;
    }
}
