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
public final class AnrEvent implements Struct {
    public static final Adapter<AnrEvent, Builder> ADAPTER = new AnrEventAdapter();

    public static final class Builder {

        public AnrEvent build() {
            return new AnrEvent(this);
        }
    }

    private static final class AnrEventAdapter implements Adapter<AnrEvent, Builder> {

        @Override
        public AnrEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AnrEvent struct) throws IOException {
            protocol.writeStructBegin("AnrEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AnrEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnrEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AnrEvent{}";
    }
}
