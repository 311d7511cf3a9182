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
public final class SensorData implements Struct {
    public static final Adapter<SensorData, Builder> ADAPTER = new SensorDataAdapter();

    public static final class Builder {

        public SensorData build() {
            return new SensorData(this);
        }
    }

    private static final class SensorDataAdapter implements Adapter<SensorData, Builder> {

        @Override
        public SensorData read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, SensorData struct) throws IOException {
            protocol.writeStructBegin("SensorData");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private SensorData(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SensorData;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "SensorData{}";
    }
}
