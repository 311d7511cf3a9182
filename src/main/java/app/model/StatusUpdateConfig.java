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
public final class StatusUpdateConfig implements Struct {
    public static final Adapter<StatusUpdateConfig, Builder> ADAPTER = new StatusUpdateConfigAdapter();

    public static final class Builder {

        public StatusUpdateConfig build() {
            return new StatusUpdateConfig(this);
        }
    }

    private static final class StatusUpdateConfigAdapter implements Adapter<StatusUpdateConfig, Builder> {

        @Override
        public StatusUpdateConfig read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, StatusUpdateConfig struct) throws IOException {
            protocol.writeStructBegin("StatusUpdateConfig");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private StatusUpdateConfig(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StatusUpdateConfig;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "StatusUpdateConfig{}";
    }
}
