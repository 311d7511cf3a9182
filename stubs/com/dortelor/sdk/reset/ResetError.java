/* Stand-in for the telematics SDK's com.dortelor.sdk.reset.ResetError: a failed reset's reason and cause. */
package com.dortelor.sdk.reset;

public class ResetError {

    private final ResetFailureReason reason;
    private final Throwable cause;

    public ResetError(ResetFailureReason reason, Throwable cause) {
        this.reason = reason;
        this.cause = cause;
    }

    public ResetFailureReason getReason() {
        return reason;
    }

    public Throwable getCause() {
        return cause;
    }
}
