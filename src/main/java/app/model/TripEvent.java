package app.model;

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
public final class TripEvent implements Struct {
    public static final Adapter<TripEvent, Builder> ADAPTER = new TripEventAdapter();

    public static final class Builder {

        public TripEvent build() {
            return new TripEvent(this);
        }
    }

    private static final class TripEventAdapter implements Adapter<TripEvent, Builder> {

        @Override
        public TripEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, TripEvent struct) throws IOException {
            protocol.writeStructBegin("TripEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TripEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TripEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TripEvent{}";
    }
}
