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
public final class DisabledMovingStateEvent implements Struct {
    public static final Adapter<DisabledMovingStateEvent, Builder> ADAPTER = new DisabledMovingStateEventAdapter();

    public static final class Builder {

        public DisabledMovingStateEvent build() {
            return new DisabledMovingStateEvent(this);
        }
    }

    private static final class DisabledMovingStateEventAdapter implements Adapter<DisabledMovingStateEvent, Builder> {

        @Override
        public DisabledMovingStateEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, DisabledMovingStateEvent struct) throws IOException {
            protocol.writeStructBegin("DisabledMovingStateEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private DisabledMovingStateEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DisabledMovingStateEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "DisabledMovingStateEvent{}";
    }
}
