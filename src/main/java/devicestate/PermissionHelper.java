/*
 * Maps Android runtime permissions and platform versions onto capability checks for location,
 * activity recognition, high sampling rate and battery optimization. Every permission check goes
 * through hasPermission, which compares checkSelfPermission with PERMISSION_GRANTED.
 * getLocationPermissionLevel collapses coarse, fine and background grants into a three-level
 * LocationPermissionLevel.
 */
package devicestate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;

import com.dortelor.sdk.devicestate.LocationPermissionLevel;
import com.dortelor.sdk.devicestate.Permission;

public class PermissionHelper {

    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * Below Android Q, location access is not split into foreground and background permissions, so
     * any location grant counts as background access.
     */
    private boolean hasBackgroundPermission() {
        return !isQOrLater() || hasPermission(Permission.ACCESS_BACKGROUND_LOCATION);
    }

    private boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private boolean hasLocationPermission() {
        return hasPermission(Permission.COARSE_LOCATION) || hasPermission(Permission.FINE_LOCATION);
    }

    /**
     * For example, fine location without background permission on Q or later gives
     * ONLY_WHILE_IN_USE. The same grant on an earlier release gives ALWAYS.
     */
    public LocationPermissionLevel getLocationPermissionLevel() {
        boolean hasLocationPermission = hasLocationPermission();
        if (hasLocationPermission && hasBackgroundPermission()) {
            return LocationPermissionLevel.ALWAYS;
        }

        if (hasLocationPermission) {
            return LocationPermissionLevel.ONLY_WHILE_IN_USE;
        }

        return LocationPermissionLevel.NEVER;
    }

    public boolean hasPermission(Permission permission) {
        return context.checkSelfPermission(permission.fullName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below Q, activity recognition is treated as granted without a runtime check.
     */
    public boolean hasActivityRecognition() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || hasPermission(Permission.ACTIVITY_RECOGNITION);
    }

    public boolean hasHighSamplingRate() {
        return hasPermission(Permission.HIGH_SAMPLING_RATE);
    }

    /**
     * A missing PowerManager service is reported as not ignoring optimizations.
     */
    public boolean isIgnoringBatteryOptimizations() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null
                && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public boolean hasFineLocation() {
        return hasPermission(Permission.FINE_LOCATION);
    }
}
