// Stand-in for the telematics SDK's crash API (com.dortelor.sdk.calretor.api), which no registry
// serves. It holds the crash listener; with no crash detection behind it, no event is raised.
package com.dortelor.sdk.calretor.api;

import android.content.Context;

public class CalreTorApi {

    private static CalreTorApi instance;

    private VehicleCrashListener vehicleCrashListener;

    private CalreTorApi() {
    }

    public static synchronized CalreTorApi getInstance(Context context) {
        if (instance == null) {
            instance = new CalreTorApi();
        }
        return instance;
    }

    public synchronized void setVehicleCrashListener(VehicleCrashListener listener) {
        vehicleCrashListener = listener;
    }
}
