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
public final class ExternalEvent implements Struct {
    public static final Adapter<ExternalEvent, Builder> ADAPTER = new ExternalEventAdapter();

    public static final class Builder {

        public ExternalEvent build() {
            return new ExternalEvent(this);
        }
    }

    private static final class ExternalEventAdapter implements Adapter<ExternalEvent, Builder> {

        @Override
        public ExternalEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ExternalEvent struct) throws IOException {
            protocol.writeStructBegin("ExternalEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ExternalEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExternalEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ExternalEvent{}";
    }
}
