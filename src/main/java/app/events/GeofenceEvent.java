package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Struct that no caller fills yet: it has no fields, so reading passes over whatever fields arrive
 * and writing emits an empty struct.
 */
public final class GeofenceEvent implements Struct {
    public static final Adapter<GeofenceEvent, Builder> ADAPTER = new GeofenceEventAdapter();

    public static final class Builder {

        public GeofenceEvent build() {
            return new GeofenceEvent(this);
        }
    }

    private static final class GeofenceEventAdapter implements Adapter<GeofenceEvent, Builder> {

        @Override
        public GeofenceEvent read(ThriftProtocol protocol) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                ProtocolUtil.skip(protocol, field.typeId);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return new Builder().build();
        }

        @Override
        public void write(ThriftProtocol protocol, GeofenceEvent struct) throws IOException {
            protocol.writeStructBegin("GeofenceEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private GeofenceEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GeofenceEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "GeofenceEvent{}";
    }
}
