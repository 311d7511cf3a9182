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
public final class AppForegroundSessionEvent implements Struct {
    public static final Adapter<AppForegroundSessionEvent, Builder> ADAPTER = new AppForegroundSessionEventAdapter();

    public static final class Builder {

        public AppForegroundSessionEvent build() {
            return new AppForegroundSessionEvent(this);
        }
    }

    private static final class AppForegroundSessionEventAdapter implements Adapter<AppForegroundSessionEvent, Builder> {

        @Override
        public AppForegroundSessionEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AppForegroundSessionEvent struct) throws IOException {
            protocol.writeStructBegin("AppForegroundSessionEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AppForegroundSessionEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppForegroundSessionEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AppForegroundSessionEvent{}";
    }
}
