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
public final class PhoneUsageEvaluationEvent implements Struct {
    public static final Adapter<PhoneUsageEvaluationEvent, Builder> ADAPTER = new PhoneUsageEvaluationEventAdapter();

    public static final class Builder {

        public PhoneUsageEvaluationEvent build() {
            return new PhoneUsageEvaluationEvent(this);
        }
    }

    private static final class PhoneUsageEvaluationEventAdapter implements Adapter<PhoneUsageEvaluationEvent, Builder> {

        @Override
        public PhoneUsageEvaluationEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, PhoneUsageEvaluationEvent struct) throws IOException {
            protocol.writeStructBegin("PhoneUsageEvaluationEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private PhoneUsageEvaluationEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PhoneUsageEvaluationEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "PhoneUsageEvaluationEvent{}";
    }
}
