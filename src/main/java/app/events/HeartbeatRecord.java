package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * A motion-activity heartbeat: activity_type (1, byte) and confidence (2, a struct holding the
 * confidence byte as value, field 1). Both are optional.
 */
public final class HeartbeatRecord implements Struct {
    public static final Adapter<HeartbeatRecord, Builder> ADAPTER = new HeartbeatRecordAdapter();

    public final Byte activityType;

    public final Confidence confidence;

    private HeartbeatRecord(Builder builder) {
        this.activityType = builder.activityType;
        this.confidence = builder.confidence;
    }

    /** The confidence of the reported activity. */
    public static final class Confidence implements Struct {
        public final Byte value;

        public Confidence(Byte value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Confidence && same(value, ((Confidence) other).value);
        }

        @Override
        public int hashCode() {
            return ((value == null ? 0 : value.hashCode()) ^ 16777619) * -2128831035;
        }

        @Override
        public String toString() {
            return "Confidence{value=" + value + "}";
        }
    }

    public static final class Builder {
        private Byte activityType;
        private Confidence confidence;

        public Builder setActivityType(Byte activityType) {
            this.activityType = activityType;
            return this;
        }

        public Builder setConfidence(Confidence confidence) {
            this.confidence = confidence;
            return this;
        }

        public HeartbeatRecord build() {
            return new HeartbeatRecord(this);
        }
    }

    private static final class HeartbeatRecordAdapter implements Adapter<HeartbeatRecord, Builder> {

        @Override
        public HeartbeatRecord read(ThriftProtocol protocol) throws IOException {
            Builder builder = new Builder();
            protocol.readStructBegin();
            while (true) {
                FieldHeader field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                if (field.fieldId == 1 && field.typeId == 3) {
                    builder.setActivityType(protocol.readByte());
                } else if (field.fieldId == 2 && field.typeId == 12) {
                    builder.setConfidence(readConfidence(protocol));
                } else {
                    ProtocolUtil.skipField(protocol, field.typeId);
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        private Confidence readConfidence(ThriftProtocol protocol) throws IOException {
            Byte value = null;
            protocol.readStructBegin();
            while (true) {
                FieldHeader field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                if (field.fieldId == 1 && field.typeId == 3) {
                    value = protocol.readByte();
                } else {
                    ProtocolUtil.skipField(protocol, field.typeId);
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return new Confidence(value);
        }

        @Override
        public void write(ThriftProtocol protocol, HeartbeatRecord struct) throws IOException {
            protocol.writeStructBegin("HeartbeatRecord");
            if (struct.activityType != null) {
                protocol.writeFieldBegin("activity_type", 1, (byte) 3);
                protocol.writeByte(struct.activityType);
                protocol.writeFieldEnd();
            }
            if (struct.confidence != null) {
                protocol.writeFieldBegin("confidence", 2, (byte) 12);
                protocol.writeStructBegin("Confidence");
                if (struct.confidence.value != null) {
                    protocol.writeFieldBegin("value", 1, (byte) 3);
                    protocol.writeByte(struct.confidence.value);
                    protocol.writeFieldEnd();
                }
                protocol.writeFieldStop();
                protocol.writeStructEnd();
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private static boolean same(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeartbeatRecord)) {
            return false;
        }
        HeartbeatRecord that = (HeartbeatRecord) other;
        return same(activityType, that.activityType) && same(confidence, that.confidence);
    }

    @Override
    public int hashCode() {
        int code = 16777619;
        code ^= activityType == null ? 0 : activityType.hashCode();
        code *= -2128831035;
        code ^= confidence == null ? 0 : confidence.hashCode();
        code *= -2128831035;
        return code;
    }

    @Override
    public String toString() {
        return "HeartbeatRecord{activity_type=" + activityType + ", confidence=" + confidence + "}";
    }
}
