package io.wrapper;

import com.dortelor.okio.c_2;

import java.io.IOException;

/**
 * Forwards every call unchanged to the wrapped stream, so closing this also closes the wrapped
 * stream.
 */
public class WrappingStream extends ByteStream {
    public final c_2 stream;

    public WrappingStream(c_2 stream) {
        this.stream = stream;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void flush() throws IOException {
        stream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        return stream.read(buffer, offset, byteCount);
    }

    @Override
    public void write(byte[] buffer, int offset, int byteCount) throws IOException {
        stream.write(buffer, offset, byteCount);
    }
}
