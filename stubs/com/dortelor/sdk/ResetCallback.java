/* Stand-in for the telematics SDK's com.dortelor.sdk.ResetCallback: told how an SDK reset ended. */
package com.dortelor.sdk;

public interface ResetCallback {

    enum ResetFailureReason {
        SDK_RESET_IN_PROGRESS,
        SDK_INIT_IN_PROGRESS,
        EXCEPTION_OR_ERROR
    }

    void onResetSuccess();

    void onResetFailure(ResetFailureReason reason);
}
