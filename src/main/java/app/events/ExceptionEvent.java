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
public final class ExceptionEvent implements Struct {
    public static final Adapter<ExceptionEvent, Builder> ADAPTER = new ExceptionEventAdapter();

    public static final class Builder {

        public ExceptionEvent build() {
            return new ExceptionEvent(this);
        }
    }

    private static final class ExceptionEventAdapter implements Adapter<ExceptionEvent, Builder> {

        @Override
        public ExceptionEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ExceptionEvent struct) throws IOException {
            protocol.writeStructBegin("ExceptionEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ExceptionEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExceptionEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ExceptionEvent{}";
    }
}
