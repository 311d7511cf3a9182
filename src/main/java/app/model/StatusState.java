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
public final class StatusState implements Struct {
    public static final Adapter<StatusState, Builder> ADAPTER = new StatusStateAdapter();

    public static final class Builder {

        public StatusState build() {
            return new StatusState(this);
        }
    }

    private static final class StatusStateAdapter implements Adapter<StatusState, Builder> {

        @Override
        public StatusState read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, StatusState struct) throws IOException {
            protocol.writeStructBegin("StatusState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private StatusState(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StatusState;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "StatusState{}";
    }
}
