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
public final class TripProfilingConfiguration implements Struct {
    public static final Adapter<TripProfilingConfiguration, Builder> ADAPTER = new TripProfilingConfigurationAdapter();

    public static final class Builder {

        public TripProfilingConfiguration build() {
            return new TripProfilingConfiguration(this);
        }
    }

    private static final class TripProfilingConfigurationAdapter implements Adapter<TripProfilingConfiguration, Builder> {

        @Override
        public TripProfilingConfiguration read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, TripProfilingConfiguration struct) throws IOException {
            protocol.writeStructBegin("TripProfilingConfiguration");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TripProfilingConfiguration(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TripProfilingConfiguration;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TripProfilingConfiguration{}";
    }
}
