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
public final class CalreTorConfig implements Struct {
    public static final Adapter<CalreTorConfig, Builder> ADAPTER = new CalreTorConfigAdapter();

    public static final class Builder {

        public CalreTorConfig build() {
            return new CalreTorConfig(this);
        }
    }

    private static final class CalreTorConfigAdapter implements Adapter<CalreTorConfig, Builder> {

        @Override
        public CalreTorConfig read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, CalreTorConfig struct) throws IOException {
            protocol.writeStructBegin("CalreTorConfig");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private CalreTorConfig(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalreTorConfig;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "CalreTorConfig{}";
    }
}
