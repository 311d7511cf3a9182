/*
 * Represents a struct that carries no fields, so every instance equals every other, hashes to the
 * same constant and prints with empty braces. The nested adapter reads by discarding each field
 * until the stop marker and then builds a fresh instance through the empty builder. Writing emits
 * only the struct begin, a stop marker and the struct end.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class TransportStateRunning implements Struct {
    public static final com.dortelor.com.microsoft.thrifty.Adapter<TransportStateRunning, TransportStateRunningBuilder> ADAPTER = new TransportStateRunningAdapter();

    /**
     * The builder is accepted but holds no state, so construction copies nothing.
     */
    private TransportStateRunning(TransportStateRunningBuilder builder) {

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        // Any instance of this class counts as equal, since there are no fields to compare.
        return other instanceof TransportStateRunning;
    }

    @Override
    public int hashCode() {
        // With no fields to mix in, the hash is just the seed constant, which fits equals treating
        // all instances as equal.
        int hash = 16777619;
        return hash;
    }

    @Override
    public String toString() {
        return "TransportStateRunning" + "{" +
                "}";
    }

    public static final class TransportStateRunningBuilder {
        public TransportStateRunning build() {
            return new TransportStateRunning(this);
        }
    }

    private static final class TransportStateRunningAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<TransportStateRunning, TransportStateRunningBuilder> {

        public TransportStateRunning readFields(ThriftProtocol protocol, TransportStateRunningBuilder builder) throws IOException {
            protocol.readStructBegin();
            // Reads field headers until the stop field (type 0).
            while (true) {
                FieldHeader fieldMeta = protocol.readFieldBegin();
                if (fieldMeta.type == 0) {
                    break;
                } else {
                    // The struct declares no fields, so every field met here is skipped to leave
                    // the stream at the next header.
                    ProtocolUtil.skip(protocol, fieldMeta.typeId);
                    protocol.readFieldEnd();
                }
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(ThriftProtocol protocol, TransportStateRunning struct) throws IOException {
            protocol.writeStructBegin("TransportStateRunning");
            // No fields are written, so the stop marker follows the struct begin directly and the
            // reader's loop exits at once.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public TransportStateRunning read(ThriftProtocol protocol) throws IOException {
            return readFields(protocol, new TransportStateRunningBuilder());
        }
    }
}
