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
public final class ActivityDetails implements Struct {
    public static final Adapter<ActivityDetails, Builder> ADAPTER = new ActivityDetailsAdapter();

    public static final class Builder {

        public ActivityDetails build() {
            return new ActivityDetails(this);
        }
    }

    private static final class ActivityDetailsAdapter implements Adapter<ActivityDetails, Builder> {

        @Override
        public ActivityDetails read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ActivityDetails struct) throws IOException {
            protocol.writeStructBegin("ActivityDetails");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ActivityDetails(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ActivityDetails;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ActivityDetails{}";
    }
}
