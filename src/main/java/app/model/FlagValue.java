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
public final class FlagValue implements b_2 {
    public static final a_2<FlagValue, Builder> ADAPTER = new FlagValueAdapter();

    public static final class Builder {

        public FlagValue build() {
            return new FlagValue(this);
        }
    }

    private static final class FlagValueAdapter implements a_2<FlagValue, Builder> {

        @Override
        public FlagValue b(ThriftProtocol protocol) throws IOException {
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
        public void a(ThriftProtocol protocol, FlagValue struct) throws IOException {
            protocol.writeStructBegin("FlagValue");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private FlagValue(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FlagValue;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "FlagValue{}";
    }
}
