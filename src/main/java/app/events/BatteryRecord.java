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
public final class BatteryRecord implements Struct {
    public static final Adapter<BatteryRecord, Builder> ADAPTER = new BatteryRecordAdapter();

    public static final class Builder {

        public BatteryRecord build() {
            return new BatteryRecord(this);
        }
    }

    private static final class BatteryRecordAdapter implements Adapter<BatteryRecord, Builder> {

        @Override
        public BatteryRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, BatteryRecord struct) throws IOException {
            protocol.writeStructBegin("BatteryRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private BatteryRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BatteryRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "BatteryRecord{}";
    }
}
