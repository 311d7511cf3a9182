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
public final class WalkingProperties implements Struct {
    public static final Adapter<WalkingProperties, Builder> ADAPTER = new WalkingPropertiesAdapter();

    public static final class Builder {

        public WalkingProperties build() {
            return new WalkingProperties(this);
        }
    }

    private static final class WalkingPropertiesAdapter implements Adapter<WalkingProperties, Builder> {

        @Override
        public WalkingProperties read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, WalkingProperties struct) throws IOException {
            protocol.writeStructBegin("WalkingProperties");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private WalkingProperties(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WalkingProperties;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "WalkingProperties{}";
    }
}
