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
public final class MotionRecord implements Struct {
    public static final Adapter<MotionRecord, Builder> ADAPTER = new MotionRecordAdapter();

    public static final class Builder {

        public MotionRecord build() {
            return new MotionRecord(this);
        }
    }

    private static final class MotionRecordAdapter implements Adapter<MotionRecord, Builder> {

        @Override
        public MotionRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, MotionRecord struct) throws IOException {
            protocol.writeStructBegin("MotionRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private MotionRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MotionRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "MotionRecord{}";
    }
}
