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
public final class MotionActivityEvent implements Struct {
    public static final Adapter<MotionActivityEvent, Builder> ADAPTER = new MotionActivityEventAdapter();

    public static final class Builder {

        public MotionActivityEvent build() {
            return new MotionActivityEvent(this);
        }
    }

    private static final class MotionActivityEventAdapter implements Adapter<MotionActivityEvent, Builder> {

        @Override
        public MotionActivityEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, MotionActivityEvent struct) throws IOException {
            protocol.writeStructBegin("MotionActivityEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private MotionActivityEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MotionActivityEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "MotionActivityEvent{}";
    }
}
