/* Stand-in for the telematics SDK's com.dortelor.sdk.services.DefaultNotificationProvider: the notification the SDK's foreground service shows when the app gives none. */
package com.dortelor.sdk.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class DefaultNotificationProvider {

    private static final String CHANNEL_ID = "dortelor_sdk";
    private static final int NOTIFICATION_ID = 1;

    private DefaultNotificationProvider() {
    }

    public static Notification createNotification(Context context) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Trip detection", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("Trip detection")
                .setOngoing(true)
                .build();
    }

    public static int getNotificationId() {
        return NOTIFICATION_ID;
    }
}
