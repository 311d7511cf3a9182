// Stand-in for the telematics SDK's crash API (com.dortelor.sdk.calretor.api), which no registry serves.
package com.dortelor.sdk.calretor.api;

public interface VehicleCrashListener {
    void onVehicleCrash(VehicleCrashEvent vehicleCrashEvent);
}
