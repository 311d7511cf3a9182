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
public final class RailState implements Struct {
    public static final Adapter<RailState, Builder> ADAPTER = new RailStateAdapter();

    public static final class Builder {

        public RailState build() {
            return new RailState(this);
        }
    }

    private static final class RailStateAdapter implements Adapter<RailState, Builder> {

        @Override
        public RailState read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, RailState struct) throws IOException {
            protocol.writeStructBegin("RailState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private RailState(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RailState;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "RailState{}";
    }
}
