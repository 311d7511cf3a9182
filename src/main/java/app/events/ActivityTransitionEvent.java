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
public final class ActivityTransitionEvent implements Struct {
    public static final Adapter<ActivityTransitionEvent, Builder> ADAPTER = new ActivityTransitionEventAdapter();

    public static final class Builder {

        public ActivityTransitionEvent build() {
            return new ActivityTransitionEvent(this);
        }
    }

    private static final class ActivityTransitionEventAdapter implements Adapter<ActivityTransitionEvent, Builder> {

        @Override
        public ActivityTransitionEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ActivityTransitionEvent struct) throws IOException {
            protocol.writeStructBegin("ActivityTransitionEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ActivityTransitionEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ActivityTransitionEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ActivityTransitionEvent{}";
    }
}
