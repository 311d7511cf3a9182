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
public final class TripProfileComplete implements Struct {
    public static final Adapter<TripProfileComplete, Builder> ADAPTER = new TripProfileCompleteAdapter();

    public static final class Builder {

        public TripProfileComplete build() {
            return new TripProfileComplete(this);
        }
    }

    private static final class TripProfileCompleteAdapter implements Adapter<TripProfileComplete, Builder> {

        @Override
        public TripProfileComplete read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, TripProfileComplete struct) throws IOException {
            protocol.writeStructBegin("TripProfileComplete");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TripProfileComplete(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TripProfileComplete;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TripProfileComplete{}";
    }
}
