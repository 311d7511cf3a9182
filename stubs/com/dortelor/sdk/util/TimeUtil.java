/* Stand-in for the telematics SDK's com.dortelor.sdk.util.TimeUtil: the SDK's clock. */
package com.dortelor.sdk.util;

public class TimeUtil {

    public long now() {
        return System.currentTimeMillis();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
