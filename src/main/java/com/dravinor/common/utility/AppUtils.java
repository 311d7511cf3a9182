package com.dravinor.common.utility;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.Toast;

import app.device.DeviceUtils;

/**
 * Small helpers of the older screens; most hand over to DeviceUtils.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNetworkAvailable(Context context) {
        return DeviceUtils.isNetworkConnected(context);
    }

    public static void showToast(Context context, String message) {
        DeviceUtils.showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the part of the view's text that equals the string stringId clickable, in the app's
     * default highlight colour.
     */
    public static void setClickableHighlight(Context context, TextView textView, int stringId, ClickableSpan clickableSpan) {
        DeviceUtils.setClickableTextDefaultColor(context, textView, stringId, clickableSpan);
    }
}
