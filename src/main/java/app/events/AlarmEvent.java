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
public final class AlarmEvent implements Struct {
    public static final Adapter<AlarmEvent, Builder> ADAPTER = new AlarmEventAdapter();

    public static final class Builder {

        public AlarmEvent build() {
            return new AlarmEvent(this);
        }
    }

    private static final class AlarmEventAdapter implements Adapter<AlarmEvent, Builder> {

        @Override
        public AlarmEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AlarmEvent struct) throws IOException {
            protocol.writeStructBegin("AlarmEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AlarmEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AlarmEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AlarmEvent{}";
    }
}
