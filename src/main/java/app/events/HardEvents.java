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
public final class HardEvents implements Struct {
    public static final Adapter<HardEvents, Builder> ADAPTER = new HardEventsAdapter();

    public static final class Builder {

        public HardEvents build() {
            return new HardEvents(this);
        }
    }

    private static final class HardEventsAdapter implements Adapter<HardEvents, Builder> {

        @Override
        public HardEvents read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, HardEvents struct) throws IOException {
            protocol.writeStructBegin("HardEvents");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private HardEvents(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HardEvents;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "HardEvents{}";
    }
}
