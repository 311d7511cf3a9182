package app.model;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Struct that no caller fills yet: it has no fields, so reading passes over whatever fields arrive
 * and writing emits an empty struct.
 */
public final class FlagState implements b_2 {
    public static final a_2<FlagState, Builder> ADAPTER = new FlagStateAdapter();

    public static final class Builder {

        public FlagState build() {
            return new FlagState(this);
        }
    }

    private static final class FlagStateAdapter implements a_2<FlagState, Builder> {

        @Override
        public FlagState b(ThriftProtocol protocol) throws IOException {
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
        public void a(ThriftProtocol protocol, FlagState struct) throws IOException {
            protocol.writeStructBegin("FlagState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private FlagState(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FlagState;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "FlagState{}";
    }
}
