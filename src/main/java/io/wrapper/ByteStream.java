package io.wrapper;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closeable byte stream whose whole-array write is defined on top of the ranged read and write
 * that subclasses supply.
 */
public abstract class ByteStream implements Closeable {
    public void write(byte[] bytes) throws IOException {
        // Writes the whole array; a null array throws before any subclass code runs.
        write(bytes, 0, bytes.length);
    }

    public abstract void flush() throws IOException;

    public abstract int read(byte[] buffer, int offset, int byteCount) throws IOException;

    public abstract void write(byte[] buffer, int offset, int byteCount) throws IOException;
}
