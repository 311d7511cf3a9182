package app.thrift.payload;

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
public final class CallingProperties implements b_2 {
    public static final a_2<CallingProperties, Builder> ADAPTER = new CallingPropertiesAdapter();

    public static final class Builder {

        public CallingProperties build() {
            return new CallingProperties(this);
        }
    }

    private static final class CallingPropertiesAdapter implements a_2<CallingProperties, Builder> {

        @Override
        public CallingProperties b(ThriftProtocol protocol) throws IOException {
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
        public void a(ThriftProtocol protocol, CallingProperties struct) throws IOException {
            protocol.writeStructBegin("CallingProperties");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private CallingProperties(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CallingProperties;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "CallingProperties{}";
    }
}
