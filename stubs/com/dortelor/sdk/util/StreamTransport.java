/* Stand-in for the telematics SDK's com.dortelor.sdk.util.StreamTransport: the byte stream a thrift protocol reads from or writes to. */
package com.dortelor.sdk.util;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamTransport implements Closeable {

    private final InputStream in;
    private final OutputStream out;

    public StreamTransport(OutputStream out) {
        this.in = null;
        this.out = out;
    }

    public StreamTransport(InputStream in) {
        this.in = in;
        this.out = null;
    }

    public void read(byte[] buffer, int offset, int count) throws IOException {
        if (in == null) {
            throw new IOException("Transport is write-only");
        }
        while (count > 0) {
            int n = in.read(buffer, offset, count);
            if (n < 0) {
                throw new EOFException();
            }
            offset += n;
            count -= n;
        }
    }

    public void write(byte[] buffer, int offset, int count) throws IOException {
        if (out == null) {
            throw new IOException("Transport is read-only");
        }
        out.write(buffer, offset, count);
    }

    public void flush() throws IOException {
        if (out != null) {
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        if (in != null) {
            in.close();
        }
        if (out != null) {
            out.close();
        }
    }
}
