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
public final class LabelRecord implements Struct {
    public static final Adapter<LabelRecord, Builder> ADAPTER = new LabelRecordAdapter();

    public static final class Builder {

        public LabelRecord build() {
            return new LabelRecord(this);
        }
    }

    private static final class LabelRecordAdapter implements Adapter<LabelRecord, Builder> {

        @Override
        public LabelRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, LabelRecord struct) throws IOException {
            protocol.writeStructBegin("LabelRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private LabelRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LabelRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "LabelRecord{}";
    }
}
