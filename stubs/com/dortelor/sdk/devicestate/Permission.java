/* Stand-in for the telematics SDK's com.dortelor.sdk.devicestate.Permission: the Android permissions the SDK checks, by full name. */
package com.dortelor.sdk.devicestate;

public enum Permission {
    FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION"),
    COARSE_LOCATION("android.permission.ACCESS_COARSE_LOCATION"),
    ACCESS_BACKGROUND_LOCATION("android.permission.ACCESS_BACKGROUND_LOCATION"),
    ACTIVITY_RECOGNITION("android.permission.ACTIVITY_RECOGNITION"),
    READ_PHONE_STATE("android.permission.READ_PHONE_STATE"),
    HIGH_SAMPLING_RATE("android.permission.HIGH_SAMPLING_RATE_SENSORS"),
    IGNORE_BATTERY_OPTIMIZATIONS("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");

    public final String fullName;

    Permission(String fullName) {
        this.fullName = fullName;
    }
}
