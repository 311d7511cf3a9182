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
public final class SensorPropertyValue implements Struct {
    public static final Adapter<SensorPropertyValue, Builder> ADAPTER = new SensorPropertyValueAdapter();

    public static final class Builder {

        public SensorPropertyValue build() {
            return new SensorPropertyValue(this);
        }
    }

    private static final class SensorPropertyValueAdapter implements Adapter<SensorPropertyValue, Builder> {

        @Override
        public SensorPropertyValue read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, SensorPropertyValue struct) throws IOException {
            protocol.writeStructBegin("SensorPropertyValue");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private SensorPropertyValue(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SensorPropertyValue;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "SensorPropertyValue{}";
    }
}
