/* Stand-in for the telematics SDK's com.dortelor.sdk.devicestate.LocationSetting: which location providers are switched on (b = GPS, c = network). */
package com.dortelor.sdk.devicestate;

public class LocationSetting {

    private final boolean gpsEnabled;
    private final boolean networkEnabled;

    public LocationSetting(boolean gpsEnabled, boolean networkEnabled) {
        this.gpsEnabled = gpsEnabled;
        this.networkEnabled = networkEnabled;
    }

    public boolean b() {
        return gpsEnabled;
    }

    public boolean c() {
        return networkEnabled;
    }
}
