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
public final class ActivityRecognitionPermissionEvent implements Struct {
    public static final Adapter<ActivityRecognitionPermissionEvent, Builder> ADAPTER = new ActivityRecognitionPermissionEventAdapter();

    public static final class Builder {

        public ActivityRecognitionPermissionEvent build() {
            return new ActivityRecognitionPermissionEvent(this);
        }
    }

    private static final class ActivityRecognitionPermissionEventAdapter implements Adapter<ActivityRecognitionPermissionEvent, Builder> {

        @Override
        public ActivityRecognitionPermissionEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ActivityRecognitionPermissionEvent struct) throws IOException {
            protocol.writeStructBegin("ActivityRecognitionPermissionEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ActivityRecognitionPermissionEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ActivityRecognitionPermissionEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ActivityRecognitionPermissionEvent{}";
    }
}
