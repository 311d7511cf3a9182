/* Stand-in for the telematics SDK's com.dortelor.sdk.reset.ResetFailureReason: why a reset did not run. */
package com.dortelor.sdk.reset;

public enum ResetFailureReason {
    SDK_RESET_IN_PROGRESS,
    SDK_INIT_IN_PROGRESS,
    EXCEPTION_OR_ERROR
}
