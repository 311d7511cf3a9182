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
public final class StationaryConfiguration implements Struct {
    public static final Adapter<StationaryConfiguration, Builder> ADAPTER = new StationaryConfigurationAdapter();

    public static final class Builder {

        public StationaryConfiguration build() {
            return new StationaryConfiguration(this);
        }
    }

    private static final class StationaryConfigurationAdapter implements Adapter<StationaryConfiguration, Builder> {

        @Override
        public StationaryConfiguration read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, StationaryConfiguration struct) throws IOException {
            protocol.writeStructBegin("StationaryConfiguration");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private StationaryConfiguration(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StationaryConfiguration;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "StationaryConfiguration{}";
    }
}
