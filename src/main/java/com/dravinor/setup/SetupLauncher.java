package com.dravinor.setup;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts the setup a messaging app needs before its messages can be read: notification access.
 * When access is already granted (and force is false) the listener hears success at once;
 * otherwise the system screen is opened and the answer is delivered when the activity gets its
 * result back (see onActivityResult).
 */
public final class SetupLauncher {

    private static final Set<Integer> pendingRequests = new HashSet<>();

    private final Activity activity;

    private SetupLauncher(Activity activity) {
        this.activity = activity;
    }

    public static SetupLauncher from(Activity activity) {
        return new SetupLauncher(activity);
    }

    public void start(SetupResultListener listener, boolean force, int requestCode) {
        if (!force && hasNotificationAccess(activity)) {
            listener.onSetupResult(requestCode, 0);
            return;
        }
        pendingRequests.add(requestCode);
        activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
    }

    /**
     * Delivers the outcome of a setup this launcher started; returns false for other requests.
     */
    public static boolean onActivityResult(Activity activity, int requestCode) {
        if (!pendingRequests.remove(requestCode) || !(activity instanceof SetupResultListener)) {
            return false;
        }
        SetupResultListener listener = (SetupResultListener) activity;
        if (hasNotificationAccess(activity)) {
            listener.onSetupResult(requestCode, 0);
        } else {
            listener.onSetupCancelled(requestCode, Activity.RESULT_CANCELED);
        }
        return true;
    }

    private static boolean hasNotificationAccess(Activity activity) {
        return NotificationManagerCompat.getEnabledListenerPackages(activity).contains(activity.getPackageName());
    }
}
