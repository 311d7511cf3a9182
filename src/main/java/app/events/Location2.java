package app.events;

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
public final class Location2 implements b_2 {
    public static final a_2<Location2, Builder> ADAPTER = new Location2Adapter();

    public static final class Builder {

        public Location2 build() {
            return new Location2(this);
        }
    }

    private static final class Location2Adapter implements a_2<Location2, Builder> {

        @Override
        public Location2 b(ThriftProtocol protocol) throws IOException {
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
        public void a(ThriftProtocol protocol, Location2 struct) throws IOException {
            protocol.writeStructBegin("Location2");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private Location2(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Location2;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "Location2{}";
    }
}
