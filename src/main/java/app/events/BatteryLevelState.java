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
public final class BatteryLevelState implements Struct {
    public static final Adapter<BatteryLevelState, Builder> ADAPTER = new BatteryLevelStateAdapter();

    public static final class Builder {

        public BatteryLevelState build() {
            return new BatteryLevelState(this);
        }
    }

    private static final class BatteryLevelStateAdapter implements Adapter<BatteryLevelState, Builder> {

        @Override
        public BatteryLevelState read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, BatteryLevelState struct) throws IOException {
            protocol.writeStructBegin("BatteryLevelState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private BatteryLevelState(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BatteryLevelState;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "BatteryLevelState{}";
    }
}
