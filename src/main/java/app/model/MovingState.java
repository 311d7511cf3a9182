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
public final class MovingState implements Struct {
    public static final Adapter<MovingState, Builder> ADAPTER = new MovingStateAdapter();

    public static final class Builder {

        public MovingState build() {
            return new MovingState(this);
        }
    }

    private static final class MovingStateAdapter implements Adapter<MovingState, Builder> {

        @Override
        public MovingState read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, MovingState struct) throws IOException {
            protocol.writeStructBegin("MovingState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private MovingState(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MovingState;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "MovingState{}";
    }
}
