/*
 * Represents a vehicle transport state that carries no fields, and converts it to and from a
 * protocol stream. Writing through the adapter's a method produces just a struct header, a stop
 * marker and the struct end. Reading through b hands a new builder to readStruct, which steps past
 * any incoming fields and then builds an empty instance. With no state to compare, every instance
 * equals every other and they all return the same hash.
 */
package app.events;

import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.ThriftProtocol;

public final class TransportStateVehicle implements com.dortelor.com.microsoft.thrifty.b_2 {
    /**
     * Shared codec for this type; it holds no fields, so one instance is reused by all callers.
     */
    public static final com.dortelor.com.microsoft.thrifty.a_2<TransportStateVehicle, TransportStateVehicleBuilder> ADAPTER = new TransportStateVehicleAdapter();

    private TransportStateVehicle(TransportStateVehicleBuilder transportStateVehicleBuilder) {
    }

    private static final class TransportStateVehicleAdapter implements com.dortelor.com.microsoft.thrifty.a_2<TransportStateVehicle, TransportStateVehicleBuilder> {
        public TransportStateVehicle readStruct(ThriftProtocol thriftProtocol, TransportStateVehicleBuilder transportStateVehicleBuilder) throws IOException {
            thriftProtocol.readStructBegin();
            // The struct has no fields; skip everything up to the stop field.
            byte typeId;
            // Any field present, whatever its id, is handed to ProtocolUtil.skip with its type id;
            // the loop stops only at type id 0.
            while ((typeId = thriftProtocol.readFieldBegin().typeId) != 0) {
                ProtocolUtil.skip(thriftProtocol, typeId);
                thriftProtocol.readFieldEnd();
            }
            thriftProtocol.readStructEnd();
            return transportStateVehicleBuilder.build();
        }

        @Override
        public void a(ThriftProtocol thriftProtocol, TransportStateVehicle transportStateVehicle) throws IOException {
            thriftProtocol.writeStructBegin("TransportStateVehicle");
            // Writing just the stop marker means readStruct sees no fields and goes straight to
            // readStructEnd.
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }

        @Override
        public TransportStateVehicle b(ThriftProtocol thriftProtocol) throws IOException {
            return readStruct(thriftProtocol, new TransportStateVehicleBuilder());
        }
    }

    public static final class TransportStateVehicleBuilder {
        public TransportStateVehicle build() {
            return new TransportStateVehicle(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj != null && (obj instanceof TransportStateVehicle));
    }

    @Override
    public int hashCode() {
        // A fixed value, because equals makes all instances equal and equal objects must share a
        // hash.
        return 16777619;
    }

    @Override
    public String toString() {
        return "TransportStateVehicle{}";
    }
}
