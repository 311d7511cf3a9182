// Stand-in for the telematics SDK's crash API (com.dortelor.sdk.calretor.api), which no registry serves.
package com.dortelor.sdk.calretor.api;

public class VehicleCrashEvent {
    private final long timestamp;

    public VehicleCrashEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "VehicleCrashEvent{timestamp=" + timestamp + "}";
    }
}
