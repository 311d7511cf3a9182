/*
 * Shared helpers for the protobuf runtime: list interfaces with a mutable or immutable state,
 * charset constants and empty buffers, null checks, message merging, and hash functions for longs,
 * booleans and byte arrays. The byte hash seeds with the array length, folds in each byte with a
 * factor of 31, and never returns 0.
 */
package com.dortelor.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class Internal {

    public interface IntList extends ProtobufList<Integer> {
        IntList mutableCopyWithCapacity(int capacity);
    }

    public interface LongList extends ProtobufList<Long> {
        LongList mutableCopyWithCapacity(int capacity);
    }

    public interface DoubleList extends ProtobufList<Double> {
        DoubleList mutableCopyWithCapacity(int capacity);
    }

    public interface FloatList extends ProtobufList<Float> {
        FloatList mutableCopyWithCapacity(int capacity);
    }

    public interface BooleanList extends ProtobufList<Boolean> {
        BooleanList mutableCopyWithCapacity(int capacity);
    }

    /**
     * A list that can be frozen with makeImmutable and queried with isMutable;
     * mutableCopyWithCapacity returns a copy, and the primitive sub-interfaces above narrow its
     * return type.
     */
    public interface ProtobufList<E> extends List<E>, RandomAccess {
        void makeImmutable();

        boolean isMutable();

        ProtobufList<E> mutableCopyWithCapacity(int capacity);
    }

    static final Charset UTF_8 = Charset.forName("UTF-8");
    static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    public static final ByteBuffer EMPTY_BYTE_BUFFER = ByteBuffer.wrap(EMPTY_BYTE_ARRAY);
    /**
     * Despite its name this holds a CodedInputStream reading the shared zero-length array.
     */
    public static final CodedInputStream EMPTY_BYTE_STRING = CodedInputStream.newInstance(EMPTY_BYTE_ARRAY);

    public static String toStringUtf8(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    public static boolean isValidUtf8(byte[] byteArray) {
        return Utf8.isValidUtf8(byteArray);
    }

    static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /**
     * Both arguments must be MessageLite or a ClassCastException is thrown; the result comes from
     * destination's builder with source merged in, finished through buildPartial.
     */
    static Object mergeMessages(Object destination, Object source) {
        return ((MessageLite) destination).toBuilder().mergeFrom((MessageLite)source).buildPartial();
    }

    /**
     * Folds the high 32 bits into the low 32 bits with XOR, e.g. n = 1L << 32 gives 0x100000001,
     * which casts to 1.
     */
    public static int hashLong(long n) {
        return (int) (n ^ (n >>> 32));
    }

    /**
     * Uses the same two constants as Boolean.hashCode.
     */
    public static int hashBoolean(boolean b) {
        return b ? 1231 : 1237;
    }

    public static int hashBytes(byte[] bytes) {
        return hashBytesNonZero(bytes, 0, bytes.length);
    }

    /**
     * Seeds the hash with the length and maps a 0 result to 1, e.g. an empty array hashes to 0 and
     * returns 1, and {1} gives 0 * 31 + 1 = 1.
     */
    static int hashBytesNonZero(byte[] bytes, int offset, int length) {
        int h = partialHash(length, bytes, offset, length);
        return h == 0 ? 1 : h;
    }

    /**
     * Bytes are signed, so 0xFF adds -1; the int arithmetic wraps on overflow without error.
     */
    static int partialHash(int h, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }

    public interface EnumLiteMap<T extends EnumLite> {
        T findValueByNumber(int number);
    }

    public interface EnumLite {
        int getNumber();
    }

    public interface EnumVerifier {
        /**
         * Reports whether a raw enum number is accepted.
         */
        boolean isInRange(int number);
    }
}
