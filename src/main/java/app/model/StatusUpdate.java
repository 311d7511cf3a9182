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
public final class StatusUpdate implements Struct {
    public static final Adapter<StatusUpdate, Builder> ADAPTER = new StatusUpdateAdapter();

    public static final class Builder {

        public StatusUpdate build() {
            return new StatusUpdate(this);
        }
    }

    private static final class StatusUpdateAdapter implements Adapter<StatusUpdate, Builder> {

        @Override
        public StatusUpdate read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, StatusUpdate struct) throws IOException {
            protocol.writeStructBegin("StatusUpdate");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private StatusUpdate(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StatusUpdate;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "StatusUpdate{}";
    }
}
