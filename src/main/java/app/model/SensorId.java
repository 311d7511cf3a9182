package app.model;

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
public final class SensorId implements Struct {
    public static final Adapter<SensorId, Builder> ADAPTER = new SensorIdAdapter();

    public static final class Builder {

        public SensorId build() {
            return new SensorId(this);
        }
    }

    private static final class SensorIdAdapter implements Adapter<SensorId, Builder> {

        @Override
        public SensorId read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, SensorId struct) throws IOException {
            protocol.writeStructBegin("SensorId");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private SensorId(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SensorId;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "SensorId{}";
    }
}
