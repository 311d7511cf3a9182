// Stand-in for the telematics SDK (com.dortelor.sdk), which no registry serves: configuration passed to Dortelor.init.
package com.dortelor.sdk;

import android.app.Notification;

public class SdkConfig {

    private final String key;
    private final String secret;
    private final Notification notification;
    private final int notificationId;
    private final boolean triggeredTripsEnabled;
    private final boolean appSessionDataCollectionEnabled;
    private final UserLinker userLinker;
    private final UserLinkerAsync userLinkerAsync;
    private final SdkStatusListener sdkStatusUpdateHandler;

    private SdkConfig(Builder builder) {
        key = builder.key;
        secret = builder.secret;
        notification = builder.notification;
        notificationId = builder.notificationId;
        triggeredTripsEnabled = builder.triggeredTripsEnabled;
        appSessionDataCollectionEnabled = builder.appSessionDataCollectionEnabled;
        userLinker = builder.userLinker;
        userLinkerAsync = builder.userLinkerAsync;
        sdkStatusUpdateHandler = builder.sdkStatusUpdateHandler;
    }

    public Notification getNotification() {
        return notification;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public boolean isTriggeredTripsEnabled() {
        return triggeredTripsEnabled;
    }

    public boolean isAppSessionDataCollectionEnabled() {
        return appSessionDataCollectionEnabled;
    }

    public UserLinker getUserLinker() {
        return userLinker;
    }

    public UserLinkerAsync getUserLinkerAsync() {
        return userLinkerAsync;
    }

    public SdkStatusListener getSdkStatusUpdateHandler() {
        return sdkStatusUpdateHandler;
    }

    public static class Builder {
        private final String key;
        private final String secret;
        private final Notification notification;
        private int notificationId;
        private boolean triggeredTripsEnabled;
        private boolean appSessionDataCollectionEnabled;
        private UserLinker userLinker;
        private UserLinkerAsync userLinkerAsync;
        private SdkStatusListener sdkStatusUpdateHandler;

        public Builder(String key, String secret, Notification notification) {
            this.key = key;
            this.secret = secret;
            this.notification = notification;
        }

        public Builder setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Builder setTriggeredTripsEnabled(boolean enabled) {
            this.triggeredTripsEnabled = enabled;
            return this;
        }

        public Builder setUserLinker(UserLinkerAsync linker) {
            this.userLinkerAsync = linker;
            return this;
        }

        public Builder setOnSdkStatusUpdateHandler(SdkStatusListener handler) {
            this.sdkStatusUpdateHandler = handler;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
