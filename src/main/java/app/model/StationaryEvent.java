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
public final class StationaryEvent implements Struct {
    public static final Adapter<StationaryEvent, Builder> ADAPTER = new StationaryEventAdapter();

    public static final class Builder {

        public StationaryEvent build() {
            return new StationaryEvent(this);
        }
    }

    private static final class StationaryEventAdapter implements Adapter<StationaryEvent, Builder> {

        @Override
        public StationaryEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, StationaryEvent struct) throws IOException {
            protocol.writeStructBegin("StationaryEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private StationaryEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StationaryEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "StationaryEvent{}";
    }
}
