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
public final class BootCompleteEvent implements Struct {
    public static final Adapter<BootCompleteEvent, Builder> ADAPTER = new BootCompleteEventAdapter();

    public static final class Builder {

        public BootCompleteEvent build() {
            return new BootCompleteEvent(this);
        }
    }

    private static final class BootCompleteEventAdapter implements Adapter<BootCompleteEvent, Builder> {

        @Override
        public BootCompleteEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, BootCompleteEvent struct) throws IOException {
            protocol.writeStructBegin("BootCompleteEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private BootCompleteEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BootCompleteEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "BootCompleteEvent{}";
    }
}
