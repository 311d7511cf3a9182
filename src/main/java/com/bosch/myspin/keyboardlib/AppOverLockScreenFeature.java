/*
 * Reads two lock-screen options from a metadata bundle and remembers the most recently resumed
 * activity. From those options it derives window flags and a keyguard dismissal request.
 * initialize must run before getLastActivity, dismissKeyguard2 or getAppOverLockScreenFlags2, and
 * each of these throws IllegalStateException otherwise. deinitialize returns the feature to that
 * state and discards the options. The last activity is held weakly so it can still be garbage
 * collected.
 */
package com.bosch.myspin.keyboardlib;

import android.app.Activity;
import android.app.KeyguardManager;
import android.os.Bundle;

import com.bosch.myspin.serversdk.utils.Logger;

import java.lang.ref.WeakReference;

public class AppOverLockScreenFeature {
    private boolean initialized;
    /**
     * Starts out holding null, so getLastActivity returns null before any activity has resumed.
     * deinitialize does not clear it.
     */
    private WeakReference<Activity> lastActivity = new WeakReference<>(null);
    /**
     * Holds the two options read by initialize. deinitialize replaces it with a fresh instance
     * where both options are false.
     */
    private Configurator configurator = new Configurator();

    private static final Logger.LogComponent logComponent = Logger.LogComponent.AppOverLockScreen;

    public void deinitialize() {
        Logger.logDebug(logComponent, "AppOverLockScreenFeature/deinitialize");
        initialized = false;
        configurator = new Configurator();

    }

    public Activity getLastActivity() {
        if (!initialized) {
            throw new IllegalStateException(
                    "AppOverLockScreenFeature must be initialized before using getLastActivity");
        }
        // Can be null if no activity has resumed yet or the last one has been garbage collected.
        return lastActivity.get();
    }

    public void dismissKeyguard2(Activity activity) {
        if (!initialized) {
            throw new IllegalStateException(
                    "AppOverLockScreenFeature must be initialized before using dismissKeyguard");
        }
        boolean turnScreenOnAndDismissKeyguard = configurator.turnScreenOn;
        boolean showWhenLocked = configurator.showWhenLocked;
        Logger.logDebug(logComponent, "AppOverLockScreenFeature.Configurator/dismissKeyguard() called "
                + "with: activity = [" + activity + "], " + "turnScreenOnAndDismissKeyguard = ["
                + turnScreenOnAndDismissKeyguard + "], " + "showWhenLocked = [" + showWhenLocked
                + "]");
        // Either option enables the dismissal request.
        if (turnScreenOnAndDismissKeyguard || showWhenLocked) {
            KeyguardManager keyguardManager =
                    (KeyguardManager) activity.getSystemService(Activity.KEYGUARD_SERVICE);
            // Dismissal is requested only when a KeyguardManager is available and isDeviceLocked
            // reports false. No callback is passed.
            if (keyguardManager != null && !keyguardManager.isDeviceLocked()) {
                keyguardManager.requestDismissKeyguard(activity, null);
            }
        }

    }

    public void onActivityResumed(Activity activity) {
        Logger.logDebug(logComponent, "AppOverLockScreenFeature/onActivityResumed");
        this.lastActivity = new WeakReference<>(activity);
    }

    public void initialize(Bundle metadata) {
        Logger.logDebug(logComponent, "AppOverLockScreenFeature/initialize");
        // A null bundle or a missing key leaves the option false.
        configurator.turnScreenOn = (metadata != null) && metadata
                .getBoolean("com.bosch.myspin.EXTRA_SHOULD_TURN_SCREEN_ON", false);
        configurator.showWhenLocked = (metadata != null) && metadata
                .getBoolean("com.bosch.myspin.EXTRA_SHOULD_WORK_OVER_LOCK", false);
        this.initialized = true;

    }

    public int getAppOverLockScreenFlags2() {
        if (!initialized) {
            throw new IllegalStateException("AppOverLockScreenFeature must be initialized "
                    + "before using getAppOverLockScreenFlags");
        }
        boolean turnScreenOnAndDismissKeyguard = configurator.turnScreenOn;
        boolean showWhenLocked = configurator.showWhenLocked;
        Logger.logDebug(logComponent,
                String.format("AppOverLockScreenFeature.Configurator/getAppOverLockScreenFlags() called"
                                + " with: turnScreenOnAndDismissKeyguard = [%s], "
                                + "showWhenLocked = [%s]", turnScreenOnAndDismissKeyguard,
                        showWhenLocked));
        int flags = 0;
        // WindowManager.LayoutParams flag values
        int FLAG_TURN_SCREEN_ON = 0x00200000;
        int FLAG_SHOW_WHEN_LOCKED = 0x00080000;

        // Example: turnScreenOn true and showWhenLocked false give 0x00200000. showWhenLocked true
        // gives 0x00200000 | 0x00080000 = 0x00280000, whatever turnScreenOn is.
        if (turnScreenOnAndDismissKeyguard || showWhenLocked) {
            flags = flags | FLAG_TURN_SCREEN_ON;
        }
        if (showWhenLocked) {
            flags = flags | FLAG_SHOW_WHEN_LOCKED;
        }
        return flags;
    }

    /**
     * Plain holder for the two options; both default to false.
     */
    class Configurator {
        boolean turnScreenOn;
        boolean showWhenLocked;
    }
}
