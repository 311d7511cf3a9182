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
public final class ConfigRecord implements Struct {
    public static final Adapter<ConfigRecord, Builder> ADAPTER = new ConfigRecordAdapter();

    public static final class Builder {

        public ConfigRecord build() {
            return new ConfigRecord(this);
        }
    }

    private static final class ConfigRecordAdapter implements Adapter<ConfigRecord, Builder> {

        @Override
        public ConfigRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ConfigRecord struct) throws IOException {
            protocol.writeStructBegin("ConfigRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ConfigRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConfigRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ConfigRecord{}";
    }
}
