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
public final class DeviceRecord2 implements Struct {
    public static final Adapter<DeviceRecord2, Builder> ADAPTER = new DeviceRecord2Adapter();

    public static final class Builder {

        public DeviceRecord2 build() {
            return new DeviceRecord2(this);
        }
    }

    private static final class DeviceRecord2Adapter implements Adapter<DeviceRecord2, Builder> {

        @Override
        public DeviceRecord2 read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, DeviceRecord2 struct) throws IOException {
            protocol.writeStructBegin("DeviceRecord2");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private DeviceRecord2(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceRecord2;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "DeviceRecord2{}";
    }
}
