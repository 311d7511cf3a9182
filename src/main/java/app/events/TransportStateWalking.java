/*
 * Represents a walking transport state that carries no fields, and converts it to and from a
 * protocol stream. The adapter's a method writes only a struct header, a stop marker and the
 * struct end. Its b method gives readStruct a new builder; readStruct steps past whatever fields
 * arrive and then builds an empty instance. Since there is nothing to compare, any two instances
 * are equal and each returns the same hash.
 */
package app.events;

import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.ThriftProtocol;

public final class TransportStateWalking implements com.dortelor.com.microsoft.thrifty.b_2 {
    /**
     * Shared codec for this type; it has no fields, so a single instance is enough.
     */
    public static final com.dortelor.com.microsoft.thrifty.a_2<TransportStateWalking, TransportStateWalkingBuilder> ADAPTER = new TransportStateWalkingAdapter();

    private TransportStateWalking(TransportStateWalkingBuilder transportStateWalkingBuilder) {
    }

    private static final class TransportStateWalkingAdapter implements com.dortelor.com.microsoft.thrifty.a_2<TransportStateWalking, TransportStateWalkingBuilder> {
        public TransportStateWalking readStruct(ThriftProtocol thriftProtocol, TransportStateWalkingBuilder transportStateWalkingBuilder) throws IOException {
            thriftProtocol.readStructBegin();
            // The struct has no fields; skip everything up to the stop field.
            byte typeId;
            // Incoming fields of any id are handed to ProtocolUtil.skip with their type id, and
            // the loop ends only at type id 0.
            while ((typeId = thriftProtocol.readFieldBegin().typeId) != 0) {
                ProtocolUtil.skip(thriftProtocol, typeId);
                thriftProtocol.readFieldEnd();
            }
            thriftProtocol.readStructEnd();
            return transportStateWalkingBuilder.build();
        }

        @Override
        public void a(ThriftProtocol thriftProtocol, TransportStateWalking transportStateWalking) throws IOException {
            thriftProtocol.writeStructBegin("TransportStateWalking");
            // The lone stop marker is the same terminator that readStruct's loop waits for.
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }

        @Override
        public TransportStateWalking b(ThriftProtocol thriftProtocol) throws IOException {
            return readStruct(thriftProtocol, new TransportStateWalkingBuilder());
        }
    }

    public static final class TransportStateWalkingBuilder {
        public TransportStateWalking build() {
            return new TransportStateWalking(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj != null && (obj instanceof TransportStateWalking));
    }

    @Override
    public int hashCode() {
        // A fixed value, because equals treats every instance as equal and equal objects must
        // share a hash.
        return 16777619;
    }

    @Override
    public String toString() {
        return "TransportStateWalking{}";
    }
}
