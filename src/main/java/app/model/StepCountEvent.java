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
public final class StepCountEvent implements Struct {
    public static final Adapter<StepCountEvent, Builder> ADAPTER = new StepCountEventAdapter();

    public static final class Builder {

        public StepCountEvent build() {
            return new StepCountEvent(this);
        }
    }

    private static final class StepCountEventAdapter implements Adapter<StepCountEvent, Builder> {

        @Override
        public StepCountEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, StepCountEvent struct) throws IOException {
            protocol.writeStructBegin("StepCountEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private StepCountEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StepCountEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "StepCountEvent{}";
    }
}
