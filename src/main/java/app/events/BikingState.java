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
public final class BikingState implements Struct {
    public static final Adapter<BikingState, Builder> ADAPTER = new BikingStateAdapter();

    public static final class Builder {

        public BikingState build() {
            return new BikingState(this);
        }
    }

    private static final class BikingStateAdapter implements Adapter<BikingState, Builder> {

        @Override
        public BikingState read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, BikingState struct) throws IOException {
            protocol.writeStructBegin("BikingState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private BikingState(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BikingState;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "BikingState{}";
    }
}
