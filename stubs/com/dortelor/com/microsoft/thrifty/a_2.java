/* Stand-in for the telematics SDK's bundled thrifty runtime: a_2, the shrunk name of Adapter (b = read, a = write). */
package com.dortelor.com.microsoft.thrifty;

import java.io.IOException;

import thriftio.ThriftProtocol;

public interface a_2<T, B> extends Adapter<T, B> {

    @Override
    T b(ThriftProtocol protocol) throws IOException;

    @Override
    void a(ThriftProtocol protocol, T struct) throws IOException;

    @Override
    default T read(ThriftProtocol protocol) throws IOException {
        return b(protocol);
    }

    @Override
    default void write(ThriftProtocol protocol, T struct) throws IOException {
        a(protocol, struct);
    }
}
