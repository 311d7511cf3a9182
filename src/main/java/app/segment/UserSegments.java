package app.segment;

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
public final class UserSegments implements Struct {
    public static final Adapter<UserSegments, Builder> ADAPTER = new UserSegmentsAdapter();

    public static final class Builder {

        public UserSegments build() {
            return new UserSegments(this);
        }
    }

    private static final class UserSegmentsAdapter implements Adapter<UserSegments, Builder> {

        @Override
        public UserSegments read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, UserSegments struct) throws IOException {
            protocol.writeStructBegin("UserSegments");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private UserSegments(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserSegments;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "UserSegments{}";
    }
}
