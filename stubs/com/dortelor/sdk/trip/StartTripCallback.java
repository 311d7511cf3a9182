// Stand-in for the telematics SDK (com.dortelor.sdk.trip), which no registry serves: result of a trip request.
package com.dortelor.sdk.trip;

import com.dortelor.sdk.SdkStatus;

public abstract class StartTripCallback {
    public abstract void onSuccess();

    /** Called with the SDK status at the time of the request. */
    public abstract void onFailure(SdkStatus sdkStatus);
}
