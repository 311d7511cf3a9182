// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: native helper. Without the native library the
// address is read from the direct buffer's address field where the runtime exposes it, else 0.
package com.bosch.myspin.serversdk.compression;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class NativeCompressionHandler {
    public static long getBufferAddressNative(ByteBuffer buffer) {
        if (buffer == null || !buffer.isDirect()) {
            return 0;
        }
        try {
            Field field = Buffer.class.getDeclaredField("address");
            field.setAccessible(true);
            return field.getLong(buffer);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }
}
