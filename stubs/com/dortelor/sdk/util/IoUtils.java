/* Stand-in for the telematics SDK's com.dortelor.sdk.util.IoUtils: closes quietly. */
package com.dortelor.sdk.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Closing is best effort.
        }
    }
}
