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
public final class DeviceConfig implements Struct {
    public static final Adapter<DeviceConfig, Builder> ADAPTER = new DeviceConfigAdapter();

    public static final class Builder {

        public DeviceConfig build() {
            return new DeviceConfig(this);
        }
    }

    private static final class DeviceConfigAdapter implements Adapter<DeviceConfig, Builder> {

        @Override
        public DeviceConfig read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, DeviceConfig struct) throws IOException {
            protocol.writeStructBegin("DeviceConfig");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private DeviceConfig(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceConfig;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "DeviceConfig{}";
    }
}
