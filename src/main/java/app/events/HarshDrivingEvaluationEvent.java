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
public final class HarshDrivingEvaluationEvent implements Struct {
    public static final Adapter<HarshDrivingEvaluationEvent, Builder> ADAPTER = new HarshDrivingEvaluationEventAdapter();

    public static final class Builder {

        public HarshDrivingEvaluationEvent build() {
            return new HarshDrivingEvaluationEvent(this);
        }
    }

    private static final class HarshDrivingEvaluationEventAdapter implements Adapter<HarshDrivingEvaluationEvent, Builder> {

        @Override
        public HarshDrivingEvaluationEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, HarshDrivingEvaluationEvent struct) throws IOException {
            protocol.writeStructBegin("HarshDrivingEvaluationEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private HarshDrivingEvaluationEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HarshDrivingEvaluationEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "HarshDrivingEvaluationEvent{}";
    }
}
