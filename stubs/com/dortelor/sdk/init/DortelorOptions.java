/* Stand-in for the telematics SDK's com.dortelor.sdk.init.DortelorOptions: the options an app starts the SDK with. */
package com.dortelor.sdk.init;

import android.app.Notification;

public class DortelorOptions {

    private final Notification notification;
    private final int notificationId;
    private final boolean appSessionDataCollectionEnabled;

    public DortelorOptions(Notification notification, int notificationId, boolean appSessionDataCollectionEnabled) {
        this.notification = notification;
        this.notificationId = notificationId;
        this.appSessionDataCollectionEnabled = appSessionDataCollectionEnabled;
    }

    public Notification getNotification() {
        return notification;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public boolean isAppSessionDataCollectionEnabled() {
        return appSessionDataCollectionEnabled;
    }
}
