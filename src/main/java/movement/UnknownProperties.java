package movement;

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
public final class UnknownProperties implements Struct {
    public static final Adapter<UnknownProperties, Builder> ADAPTER = new UnknownPropertiesAdapter();

    public static final class Builder {

        public UnknownProperties build() {
            return new UnknownProperties(this);
        }
    }

    private static final class UnknownPropertiesAdapter implements Adapter<UnknownProperties, Builder> {

        @Override
        public UnknownProperties read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, UnknownProperties struct) throws IOException {
            protocol.writeStructBegin("UnknownProperties");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private UnknownProperties(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UnknownProperties;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "UnknownProperties{}";
    }
}
