/*
 * Models an event with no data and converts it to and from a Thrift protocol stream through the
 * static ADAPTER. Adapter.b gives readStruct a fresh Builder. readStruct discards every field
 * until the stop marker and then builds the event. The write side puts out an empty struct. No
 * state exists, so all instances are equal and hash identically.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.ThriftProtocol;

public final class TransportStateBoat implements b_2 {
    /**
     * This single static instance serves every caller, which works because Adapter holds no
     * fields.
     */
    public static final a_2<TransportStateBoat, Builder> ADAPTER = new Adapter();

    public static final class Builder {

        public TransportStateBoat build() {
            return new TransportStateBoat(this);
        }
    }

    private static final class Adapter implements a_2<TransportStateBoat, Builder> {
        private Adapter() {
        }

        @Override
        public TransportStateBoat b(ThriftProtocol thriftProtocol) throws IOException {
            return readStruct(thriftProtocol, new Builder());
        }

        public TransportStateBoat readStruct(ThriftProtocol thriftProtocol, Builder builder) throws IOException {
            thriftProtocol.readStructBegin();
            // The struct has no fields; every field read is passed over until the stop marker.
            while (true) {
                byte typeId = thriftProtocol.readFieldBegin().typeId;
                if (typeId != (byte) 0) {
                    ProtocolUtil.skip(thriftProtocol, typeId);
                    thriftProtocol.readFieldEnd();
                } else {
                    thriftProtocol.readStructEnd();
                    return builder.build();
                }
            }
        }

        /**
         * Writes the struct header and then the stop marker directly, so the passed instance
         * contributes nothing to the output.
         */
        @Override
        public void a(ThriftProtocol thriftProtocol, TransportStateBoat transportStateBoat) throws IOException {
            thriftProtocol.writeStructBegin("TransportStateBoat");
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }
    }

    private TransportStateBoat(Builder builder) {
    }

    /**
     * Returns true for any TransportStateBoat, as there are no fields to tell instances apart;
     * null and other types give false.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (object instanceof TransportStateBoat) {
            return true;
        }
        return false;
    }

    /**
     * Constant hash, so it stays consistent with equals treating every instance as the same value.
     */
    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TransportStateBoat{}";
    }
}
