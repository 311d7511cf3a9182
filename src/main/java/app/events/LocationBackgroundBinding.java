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
public final class LocationBackgroundBinding implements Struct {
    public static final Adapter<LocationBackgroundBinding, Builder> ADAPTER = new LocationBackgroundBindingAdapter();

    public static final class Builder {

        public LocationBackgroundBinding build() {
            return new LocationBackgroundBinding(this);
        }
    }

    private static final class LocationBackgroundBindingAdapter implements Adapter<LocationBackgroundBinding, Builder> {

        @Override
        public LocationBackgroundBinding read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, LocationBackgroundBinding struct) throws IOException {
            protocol.writeStructBegin("LocationBackgroundBinding");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private LocationBackgroundBinding(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocationBackgroundBinding;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "LocationBackgroundBinding{}";
    }
}
