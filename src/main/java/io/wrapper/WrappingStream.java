package io.wrapper;

import okio.Buffer;

import java.io.IOException;

/**
 * Adapts an okio Buffer to ByteStream by passing each call straight to the buffer, so bytes
 * written can later be read back from the same object.
 */
public class WrappingStream extends ByteStream {
    public final Buffer stream;

    public WrappingStream(Buffer stream) {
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
        // Reading consumes bytes from the buffer and returns -1 once it is empty.
        return stream.read(buffer, offset, byteCount);
    }

    @Override
    public void write(byte[] buffer, int offset, int byteCount) throws IOException {
        stream.write(buffer, offset, byteCount);
    }
}
