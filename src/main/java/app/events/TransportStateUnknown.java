/*
 * Represents a struct with no fields. Every instance equals every other, and the hash is a fixed
 * value. The adapter writes only an empty struct, and on reading it throws away each incoming
 * field until it meets the stop marker. The stateless builder simply constructs a new object.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.ThriftProtocol;

public final class TransportStateUnknown implements b_2 {
    public static final a_2<TransportStateUnknown, TransportStateUnknownBuilder> ADAPTER = new TransportStateUnknownAdapter();

    private TransportStateUnknown(TransportStateUnknownBuilder builder) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // Any non-null object of this type counts as equal, because no state exists to tell
            // instances apart.
            return o instanceof TransportStateUnknown;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fixed hash, so that instances which are all equal also hash the same.
        return 16777619;
    }

    @Override
    public String toString() {
        return "TransportStateUnknown{}";
    }

    public static final class TransportStateUnknownBuilder {
        public TransportStateUnknown build() {
            return new TransportStateUnknown(this);
        }
    }

    private static final class TransportStateUnknownAdapter implements a_2<TransportStateUnknown, TransportStateUnknownBuilder> {
        private TransportStateUnknownAdapter() {
        }

        public TransportStateUnknown read(ThriftProtocol thriftProtocol, TransportStateUnknownBuilder builder) throws IOException {
            thriftProtocol.readStructBegin();
            while (true) {
                byte b = thriftProtocol.readFieldBegin().typeId;
                // Zero marks the end of the struct; any other type id belongs to a field that is
                // skipped and then closed with readFieldEnd.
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
        public void a(ThriftProtocol thriftProtocol, TransportStateUnknown transportStateUnknown) throws IOException {
            thriftProtocol.writeStructBegin("TransportStateUnknown");
            // The stop marker is written straight after the struct begins, so a reader sees zero
            // fields.
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }

        @Override
        public TransportStateUnknown b(ThriftProtocol thriftProtocol) throws IOException {
            return read(thriftProtocol, new TransportStateUnknownBuilder());
        }
    }
}
