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
public final class HardEventDetectionConfig implements Struct {
    public static final Adapter<HardEventDetectionConfig, Builder> ADAPTER = new HardEventDetectionConfigAdapter();

    public static final class Builder {

        public HardEventDetectionConfig build() {
            return new HardEventDetectionConfig(this);
        }
    }

    private static final class HardEventDetectionConfigAdapter implements Adapter<HardEventDetectionConfig, Builder> {

        @Override
        public HardEventDetectionConfig read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, HardEventDetectionConfig struct) throws IOException {
            protocol.writeStructBegin("HardEventDetectionConfig");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private HardEventDetectionConfig(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HardEventDetectionConfig;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "HardEventDetectionConfig{}";
    }
}
