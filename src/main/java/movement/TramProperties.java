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
public final class TramProperties implements Struct {
    public static final Adapter<TramProperties, Builder> ADAPTER = new TramPropertiesAdapter();

    public static final class Builder {

        public TramProperties build() {
            return new TramProperties(this);
        }
    }

    private static final class TramPropertiesAdapter implements Adapter<TramProperties, Builder> {

        @Override
        public TramProperties read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, TramProperties struct) throws IOException {
            protocol.writeStructBegin("TramProperties");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TramProperties(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TramProperties;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TramProperties{}";
    }
}
