/* Stand-in for the telematics SDK's bundled thrifty runtime: com.dortelor.com.microsoft.thrifty.Adapter (reads and writes one struct type). */
package com.dortelor.com.microsoft.thrifty;

import java.io.IOException;

import thriftio.ThriftProtocol;

/**
 * The shrunk name of this interface, a_2, is also in use (b = read, a = write); callers call
 * either pair on either type, so each pair answers through the other.
 */
public interface Adapter<T, B> {

    T read(ThriftProtocol protocol) throws IOException;

    void write(ThriftProtocol protocol, T struct) throws IOException;

    default T b(ThriftProtocol protocol) throws IOException {
        return read(protocol);
    }

    default void a(ThriftProtocol protocol, T struct) throws IOException {
        write(protocol, struct);
    }
}
