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
public final class OffTheGridEvent implements Struct {
    public static final Adapter<OffTheGridEvent, Builder> ADAPTER = new OffTheGridEventAdapter();

    public static final class Builder {

        public OffTheGridEvent build() {
            return new OffTheGridEvent(this);
        }
    }

    private static final class OffTheGridEventAdapter implements Adapter<OffTheGridEvent, Builder> {

        @Override
        public OffTheGridEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, OffTheGridEvent struct) throws IOException {
            protocol.writeStructBegin("OffTheGridEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private OffTheGridEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OffTheGridEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "OffTheGridEvent{}";
    }
}
