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
public final class TripProfile implements Struct {
    public static final Adapter<TripProfile, Builder> ADAPTER = new TripProfileAdapter();

    public static final class Builder {

        public TripProfile build() {
            return new TripProfile(this);
        }
    }

    private static final class TripProfileAdapter implements Adapter<TripProfile, Builder> {

        @Override
        public TripProfile read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, TripProfile struct) throws IOException {
            protocol.writeStructBegin("TripProfile");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TripProfile(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TripProfile;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TripProfile{}";
    }
}
