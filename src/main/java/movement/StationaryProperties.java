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
public final class StationaryProperties implements Struct {
    public static final Adapter<StationaryProperties, Builder> ADAPTER = new StationaryPropertiesAdapter();

    public static final class Builder {

        public StationaryProperties build() {
            return new StationaryProperties(this);
        }
    }

    private static final class StationaryPropertiesAdapter implements Adapter<StationaryProperties, Builder> {

        @Override
        public StationaryProperties read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, StationaryProperties struct) throws IOException {
            protocol.writeStructBegin("StationaryProperties");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private StationaryProperties(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StationaryProperties;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "StationaryProperties{}";
    }
}
