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
public final class AlarmRecord implements Struct {
    public static final Adapter<AlarmRecord, Builder> ADAPTER = new AlarmRecordAdapter();

    public static final class Builder {

        public AlarmRecord build() {
            return new AlarmRecord(this);
        }
    }

    private static final class AlarmRecordAdapter implements Adapter<AlarmRecord, Builder> {

        @Override
        public AlarmRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AlarmRecord struct) throws IOException {
            protocol.writeStructBegin("AlarmRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AlarmRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AlarmRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AlarmRecord{}";
    }
}
