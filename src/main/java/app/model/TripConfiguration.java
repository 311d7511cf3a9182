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
public final class TripConfiguration implements Struct {
    public static final Adapter<TripConfiguration, Builder> ADAPTER = new TripConfigurationAdapter();

    public static final class Builder {

        public TripConfiguration build() {
            return new TripConfiguration(this);
        }
    }

    private static final class TripConfigurationAdapter implements Adapter<TripConfiguration, Builder> {

        @Override
        public TripConfiguration read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, TripConfiguration struct) throws IOException {
            protocol.writeStructBegin("TripConfiguration");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TripConfiguration(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TripConfiguration;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TripConfiguration{}";
    }
}
