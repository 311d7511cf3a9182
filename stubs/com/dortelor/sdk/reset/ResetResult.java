/* Stand-in for the telematics SDK's com.dortelor.sdk.reset.ResetResult: the SDK state a finished reset left. */
package com.dortelor.sdk.reset;

import com.dortelor.sdk.InitState;

public class ResetResult {

    private final InitState initState;

    public ResetResult(InitState initState) {
        this.initState = initState;
    }

    public InitState getInitState() {
        return initState;
    }
}
