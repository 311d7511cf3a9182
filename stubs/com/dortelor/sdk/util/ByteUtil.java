/* Stand-in for the telematics SDK's com.dortelor.sdk.util.ByteUtil: joins two optional byte states. */
package com.dortelor.sdk.util;

public final class ByteUtil {

    private ByteUtil() {
    }

    /** The one that is present; when both are, the higher (an active call beats none). */
    public static Byte merge(Byte first, Byte second) {
        if (first == null) return second;
        if (second == null) return first;
        return first >= second ? first : second;
    }
}
