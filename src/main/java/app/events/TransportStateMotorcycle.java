/*
 * Represents a struct with no fields. All instances are equal to one another, and the builder
 * holds no state, so build() only wraps a new object. The adapter writes an empty struct, just the
 * stop marker, and reads by discarding every field until it meets type 0. Encoding and decoding
 * therefore round-trip to an equal value whatever fields the input held.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.ThriftProtocol;

public final class TransportStateMotorcycle implements b_2 {
    public static final a_2<TransportStateMotorcycle, TransportStateMotorcycleBuilder> ADAPTER = new TransportStateMotorcycleAdapter();
    private TransportStateMotorcycle(TransportStateMotorcycleBuilder builder) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // Equality depends only on the runtime type, since there are no fields to compare.
            return o instanceof TransportStateMotorcycle;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with type-only equality: every instance hashes the
        // same.
        return 16777619;
    }

    @Override
    public String toString() {
        return "TransportStateMotorcycle{}";
    }

    public static final class TransportStateMotorcycleBuilder {
        public TransportStateMotorcycle build() {
            return new TransportStateMotorcycle (this);
        }
    }

    private static final class TransportStateMotorcycleAdapter implements a_2<TransportStateMotorcycle, TransportStateMotorcycleBuilder> {
        private TransportStateMotorcycleAdapter() {
        }

        public TransportStateMotorcycle read(ThriftProtocol thriftProtocol, TransportStateMotorcycleBuilder builder) throws IOException {
            thriftProtocol.readStructBegin();
            while (true) {
                byte b = thriftProtocol.readFieldBegin().typeId;
                // A nonzero type id means a field this struct does not define; it is skipped and
                // the loop keeps reading, so input that carries fields is still accepted.
                if (b != 0) {
                    ProtocolUtil.skip(thriftProtocol, b);
                    thriftProtocol.readFieldEnd();
                } else {
                    thriftProtocol.readStructEnd();
                    return builder.build();
                }
            }
        }

        @Override
        public void a(ThriftProtocol thriftProtocol, TransportStateMotorcycle transportStateMotorcycle) throws IOException {
            thriftProtocol.writeStructBegin("TransportStateMotorcycle");
            // Only the stop marker is written, which read treats as the end of the struct.
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }

        @Override
        public TransportStateMotorcycle b(ThriftProtocol thriftProtocol) throws IOException {
            return read(thriftProtocol, new TransportStateMotorcycleBuilder());
        }
    }
}
