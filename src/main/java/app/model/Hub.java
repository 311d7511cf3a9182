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
public final class Hub implements b_2 {
    public static final a_2<Hub, Builder> ADAPTER = new HubAdapter();

    public static final class Builder {

        public Hub build() {
            return new Hub(this);
        }
    }

    private static final class HubAdapter implements a_2<Hub, Builder> {

        @Override
        public Hub b(ThriftProtocol protocol) throws IOException {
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
        public void a(ThriftProtocol protocol, Hub struct) throws IOException {
            protocol.writeStructBegin("Hub");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private Hub(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Hub;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "Hub{}";
    }
}
