// Stand-in for the telematics SDK (com.dortelor.sdk), which no registry serves: start status snapshot.
package com.dortelor.sdk;

public class SdkStatus {

    public enum StartStatus {
        NOT_STARTED,
        PENDING,
        STARTED,
        START_EXPIRED,
        STOPPED
    }

    public final StartStatus startStatus;

    public SdkStatus(StartStatus startStatus) {
        this.startStatus = startStatus;
    }

    @Override
    public String toString() {
        return "SdkStatus{startStatus=" + startStatus + "}";
    }
}
