/* Stand-in for the telematics SDK's com.dortelor.sdk.devicestate.LocationPermissionLevel: how far the app may use location. */
package com.dortelor.sdk.devicestate;

public enum LocationPermissionLevel {
    ALWAYS,
    ONLY_WHILE_IN_USE,
    NEVER
}
