// Stand-in for the SDK's shaded protobuf-javalite (com.dortelor.protobuf), which no registry serves: raw memory access for
// direct ByteBuffers (protobuf-javalite keeps its own UnsafeUtil package-private). It uses
// sun.misc.Unsafe through reflection, as protobuf does.
package com.dortelor.protobuf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;

final class UnsafeUtil {
    private static final Object UNSAFE;
    private static final Method GET_LONG;
    private static final Method GET_BYTE;
    private static final long ADDRESS_OFFSET;

    static {
        Object unsafe = null;
        Method getLong = null;
        Method getByte = null;
        long addressOffset = -1;
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            unsafe = theUnsafe.get(null);
            getLong = unsafeClass.getMethod("getLong", Object.class, long.class);
            getByte = unsafeClass.getMethod("getByte", long.class);
            Method objectFieldOffset = unsafeClass.getMethod("objectFieldOffset", Field.class);
            addressOffset = (Long) objectFieldOffset.invoke(unsafe, Buffer.class.getDeclaredField("address"));
        } catch (ReflectiveOperationException | RuntimeException e) {
            unsafe = null;
        }
        UNSAFE = unsafe;
        GET_LONG = getLong;
        GET_BYTE = getByte;
        ADDRESS_OFFSET = addressOffset;
    }

    private UnsafeUtil() {
    }

    /** The native address of a direct buffer's first byte. */
    static long addressOffset(ByteBuffer buffer) {
        try {
            return (Long) GET_LONG.invoke(UNSAFE, buffer, ADDRESS_OFFSET);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new UnsupportedOperationException("Direct buffer address is not accessible", e);
        }
    }

    static byte getByte(long address) {
        try {
            return (Byte) GET_BYTE.invoke(UNSAFE, address);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new UnsupportedOperationException("Direct memory is not accessible", e);
        }
    }
}
