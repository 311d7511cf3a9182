/*
 * Process-wide holder of the SDK's start-up settings, which come either from an SdkConfig or from
 * a DortelorOptions. Each setter clears the other source. Every getter checks config first, then
 * options, then falls back to a default, null, false or an exception, depending on the setting.
 * Only SdkConfig can supply a user linker or enable triggered trips.
 */
package com.dortelor.sdk;

import android.app.Notification;
import android.content.Context;

import com.dortelor.sdk.init.DortelorOptions;
import com.dortelor.sdk.services.DefaultNotificationProvider;

/**
 * Holds whichever of SdkConfig or DortelorOptions was set last, never both.
 */
@InjectUsing(componentName = "SdkInitOptions")
public class SdkOptionsHolder {
    /**
     * Created lazily by the first getInstance call and kept with that call's Context as given;
     * Contexts passed in later are ignored.
     */
    private static SdkOptionsHolder instance;

    /**
     * Used only to build the default notification when neither source is set.
     */
    private final Context context;
    private SdkConfig config;
    private DortelorOptions options;

    private SdkOptionsHolder(Context context) {
        this.context = context;
    }

    private SdkException missingConfigError() {
        return new SdkException("No SDK config");
    }

    public static SdkOptionsHolder getInstance(Context context) {
        if (instance == null) {
            instance = new SdkOptionsHolder(context);
        }
        return instance;
    }

    /**
     * Adapts a synchronous linker to the callback form, with link's boolean choosing between
     * onSuccess and onFailure.
     */
    private void linkUser(SdkConfig sdkConfig, String userId, UserLinkerCallback userLinkerCallback) {
        if (sdkConfig.getUserLinker().link(userId)) {
            userLinkerCallback.onSuccess();
        } else {
            userLinkerCallback.onFailure();
        }
    }

    public void setConfig(SdkConfig sdkConfig) {
        config = sdkConfig;
        options = null;
    }

    public void setOptions(DortelorOptions dortelorOptions) {
        options = dortelorOptions;
        config = null;
    }

    public Notification getNotification() {
        if (config != null) {
            return config.getNotification();
        } else if (options != null) {
            return options.getNotification();
        } else {
            return DefaultNotificationProvider.createNotification(context);
        }
    }

    public int getNotificationId() {
        if (config != null) {
            return config.getNotificationId();
        } else if (options != null) {
            return options.getNotificationId();
        } else {
            return DefaultNotificationProvider.getNotificationId();
        }
    }

    /**
     * The async linker wins over the synchronous one. Copying config into a local means the
     * returned lambda keeps using that SdkConfig even if setConfig or setOptions runs afterwards.
     */
    public UserLinkerAsync getUserLinkerAsync() {
        if (config == null) {
            return null;
        } else if (config.getUserLinkerAsync() != null) {
            return config.getUserLinkerAsync();
        } else if (config.getUserLinker() != null) {
            final SdkConfig sdkConfig = config;
            return (userId, userLinkerCallback) -> linkUser(sdkConfig, userId, userLinkerCallback);
        } else {
            return null;
        }
    }

    /**
     * Unlike the notification getters, this has no default and throws when no source has been set.
     */
    public boolean isAppSessionDataCollectionEnabled() {
        if (config != null) {
            return config.isAppSessionDataCollectionEnabled();
        } else if (options != null) {
            return options.isAppSessionDataCollectionEnabled();
        } else {
            throw missingConfigError();
        }
    }

    public boolean isTriggeredTripsEnabled() {
        if (config != null) {
            return config.isTriggeredTripsEnabled();
        } else {
            return false;
        }
    }
}
