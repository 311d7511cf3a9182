/* Stand-in for the telematics SDK's shrunk clock com.dortelor.sdk.util.o_2: the wall clock in milliseconds. */
package com.dortelor.sdk.util;

public class o_2 {

    public long a() {
        return System.currentTimeMillis();
    }
}
