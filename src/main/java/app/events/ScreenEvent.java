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
public final class ScreenEvent implements Struct {
    public static final Adapter<ScreenEvent, Builder> ADAPTER = new ScreenEventAdapter();

    public static final class Builder {

        public ScreenEvent build() {
            return new ScreenEvent(this);
        }
    }

    private static final class ScreenEventAdapter implements Adapter<ScreenEvent, Builder> {

        @Override
        public ScreenEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ScreenEvent struct) throws IOException {
            protocol.writeStructBegin("ScreenEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ScreenEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScreenEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ScreenEvent{}";
    }
}
