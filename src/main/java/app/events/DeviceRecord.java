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
public final class DeviceRecord implements Struct {
    public static final Adapter<DeviceRecord, Builder> ADAPTER = new DeviceRecordAdapter();

    public static final class Builder {

        public DeviceRecord build() {
            return new DeviceRecord(this);
        }
    }

    private static final class DeviceRecordAdapter implements Adapter<DeviceRecord, Builder> {

        @Override
        public DeviceRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, DeviceRecord struct) throws IOException {
            protocol.writeStructBegin("DeviceRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private DeviceRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "DeviceRecord{}";
    }
}
