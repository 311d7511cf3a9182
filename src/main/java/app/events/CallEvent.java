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
public final class CallEvent implements Struct {
    public static final Adapter<CallEvent, Builder> ADAPTER = new CallEventAdapter();

    public static final class Builder {

        public CallEvent build() {
            return new CallEvent(this);
        }
    }

    private static final class CallEventAdapter implements Adapter<CallEvent, Builder> {

        @Override
        public CallEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, CallEvent struct) throws IOException {
            protocol.writeStructBegin("CallEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private CallEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CallEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "CallEvent{}";
    }
}
