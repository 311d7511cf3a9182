// Stand-in for the telematics SDK (com.dortelor.sdk), which no registry serves: result of Dortelor.init.
package com.dortelor.sdk;

public abstract class OnInitCallback {

    public enum InitIssue {
        INVALID_CONFIG,
        INIT_IN_PROGRESS,
        EXCEPTION_OR_ERROR
    }

    public abstract void onInitSuccess();

    public abstract void onInitFailure(InitIssue issue, Throwable throwable);
}
