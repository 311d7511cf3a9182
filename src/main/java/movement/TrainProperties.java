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
public final class TrainProperties implements Struct {
    public static final Adapter<TrainProperties, Builder> ADAPTER = new TrainPropertiesAdapter();

    public static final class Builder {

        public TrainProperties build() {
            return new TrainProperties(this);
        }
    }

    private static final class TrainPropertiesAdapter implements Adapter<TrainProperties, Builder> {

        @Override
        public TrainProperties read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, TrainProperties struct) throws IOException {
            protocol.writeStructBegin("TrainProperties");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TrainProperties(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrainProperties;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TrainProperties{}";
    }
}
