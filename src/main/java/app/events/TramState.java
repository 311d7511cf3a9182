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
public final class TramState implements Struct {
    public static final Adapter<TramState, Builder> ADAPTER = new TramStateAdapter();

    public static final class Builder {

        public TramState build() {
            return new TramState(this);
        }
    }

    private static final class TramStateAdapter implements Adapter<TramState, Builder> {

        @Override
        public TramState read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, TramState struct) throws IOException {
            protocol.writeStructBegin("TramState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TramState(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TramState;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TramState{}";
    }
}
