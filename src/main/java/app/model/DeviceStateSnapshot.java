package app.model;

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
public final class DeviceStateSnapshot implements Struct {
    public static final Adapter<DeviceStateSnapshot, Builder> ADAPTER = new DeviceStateSnapshotAdapter();

    public static final class Builder {

        public DeviceStateSnapshot build() {
            return new DeviceStateSnapshot(this);
        }
    }

    private static final class DeviceStateSnapshotAdapter implements Adapter<DeviceStateSnapshot, Builder> {

        @Override
        public DeviceStateSnapshot read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, DeviceStateSnapshot struct) throws IOException {
            protocol.writeStructBegin("DeviceStateSnapshot");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private DeviceStateSnapshot(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceStateSnapshot;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "DeviceStateSnapshot{}";
    }
}
