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
public final class VehicleProperties implements Struct {
    public static final Adapter<VehicleProperties, Builder> ADAPTER = new VehiclePropertiesAdapter();

    public static final class Builder {

        public VehicleProperties build() {
            return new VehicleProperties(this);
        }
    }

    private static final class VehiclePropertiesAdapter implements Adapter<VehicleProperties, Builder> {

        @Override
        public VehicleProperties read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, VehicleProperties struct) throws IOException {
            protocol.writeStructBegin("VehicleProperties");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private VehicleProperties(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VehicleProperties;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "VehicleProperties{}";
    }
}
