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
public final class Trip implements Struct {
    public static final Adapter<Trip, Builder> ADAPTER = new TripAdapter();

    public static final class Builder {

        public Trip build() {
            return new Trip(this);
        }
    }

    private static final class TripAdapter implements Adapter<Trip, Builder> {

        @Override
        public Trip read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, Trip struct) throws IOException {
            protocol.writeStructBegin("Trip");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private Trip(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Trip;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "Trip{}";
    }
}
