package app.events;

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
public final class BatteryEvent implements Struct {
    public static final Adapter<BatteryEvent, Builder> ADAPTER = new BatteryEventAdapter();

    public static final class Builder {

        public BatteryEvent build() {
            return new BatteryEvent(this);
        }
    }

    private static final class BatteryEventAdapter implements Adapter<BatteryEvent, Builder> {

        @Override
        public BatteryEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, BatteryEvent struct) throws IOException {
            protocol.writeStructBegin("BatteryEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private BatteryEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BatteryEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "BatteryEvent{}";
    }
}
