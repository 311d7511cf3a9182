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
public final class StationaryState implements Struct {
    public static final Adapter<StationaryState, Builder> ADAPTER = new StationaryStateAdapter();

    public static final class Builder {

        public StationaryState build() {
            return new StationaryState(this);
        }
    }

    private static final class StationaryStateAdapter implements Adapter<StationaryState, Builder> {

        @Override
        public StationaryState read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, StationaryState struct) throws IOException {
            protocol.writeStructBegin("StationaryState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private StationaryState(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StationaryState;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "StationaryState{}";
    }
}
