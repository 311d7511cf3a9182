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
public final class TripProfileEvent implements Struct {
    public static final Adapter<TripProfileEvent, Builder> ADAPTER = new TripProfileEventAdapter();

    public static final class Builder {

        public TripProfileEvent build() {
            return new TripProfileEvent(this);
        }
    }

    private static final class TripProfileEventAdapter implements Adapter<TripProfileEvent, Builder> {

        @Override
        public TripProfileEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, TripProfileEvent struct) throws IOException {
            protocol.writeStructBegin("TripProfileEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TripProfileEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TripProfileEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TripProfileEvent{}";
    }
}
