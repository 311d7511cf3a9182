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
public final class AccelerometerRecord implements Struct {
    public static final Adapter<AccelerometerRecord, Builder> ADAPTER = new AccelerometerRecordAdapter();

    public static final class Builder {

        public AccelerometerRecord build() {
            return new AccelerometerRecord(this);
        }
    }

    private static final class AccelerometerRecordAdapter implements Adapter<AccelerometerRecord, Builder> {

        @Override
        public AccelerometerRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AccelerometerRecord struct) throws IOException {
            protocol.writeStructBegin("AccelerometerRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AccelerometerRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AccelerometerRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AccelerometerRecord{}";
    }
}
