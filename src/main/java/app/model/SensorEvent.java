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
public final class SensorEvent implements Struct {
    public static final Adapter<SensorEvent, Builder> ADAPTER = new SensorEventAdapter();

    public static final class Builder {

        public SensorEvent build() {
            return new SensorEvent(this);
        }
    }

    private static final class SensorEventAdapter implements Adapter<SensorEvent, Builder> {

        @Override
        public SensorEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, SensorEvent struct) throws IOException {
            protocol.writeStructBegin("SensorEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private SensorEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SensorEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "SensorEvent{}";
    }
}
