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
public final class LocationSample implements Struct {
    public static final Adapter<LocationSample, Builder> ADAPTER = new LocationSampleAdapter();

    public static final class Builder {

        public LocationSample build() {
            return new LocationSample(this);
        }
    }

    private static final class LocationSampleAdapter implements Adapter<LocationSample, Builder> {

        @Override
        public LocationSample read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, LocationSample struct) throws IOException {
            protocol.writeStructBegin("LocationSample");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private LocationSample(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocationSample;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "LocationSample{}";
    }
}
