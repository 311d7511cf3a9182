/*
 * Maps an SDK start status onto four detection states.
 */
package com.dortelor.sdk;

@DontObfuscate
public enum DetectionStatus {

    DISABLED,
    EXPIRED,
    ENABLED_BUT_BLOCKED,
    ENABLED_AND_DETECTING;

    static DetectionStatus fromSdkStatus(SdkStatus.StartStatus status) {
        switch (status) {
            case STARTED:
                return ENABLED_AND_DETECTING;
            case PENDING:
                return ENABLED_BUT_BLOCKED;
            case START_EXPIRED:
                return EXPIRED;
            // Every start status other than the three listed maps to DISABLED; a null status
            // throws NullPointerException at the switch.
            default:
                return DISABLED;
        }
    }
}
