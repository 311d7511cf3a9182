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
public final class MetroState implements Struct {
    public static final Adapter<MetroState, Builder> ADAPTER = new MetroStateAdapter();

    public static final class Builder {

        public MetroState build() {
            return new MetroState(this);
        }
    }

    private static final class MetroStateAdapter implements Adapter<MetroState, Builder> {

        @Override
        public MetroState read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, MetroState struct) throws IOException {
            protocol.writeStructBegin("MetroState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private MetroState(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MetroState;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "MetroState{}";
    }
}
