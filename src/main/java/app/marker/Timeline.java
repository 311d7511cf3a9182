package app.marker;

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
public final class Timeline implements Struct {
    public static final Adapter<Timeline, Builder> ADAPTER = new TimelineAdapter();

    public static final class Builder {

        public Timeline build() {
            return new Timeline(this);
        }
    }

    private static final class TimelineAdapter implements Adapter<Timeline, Builder> {

        @Override
        public Timeline read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, Timeline struct) throws IOException {
            protocol.writeStructBegin("Timeline");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private Timeline(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timeline;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "Timeline{}";
    }
}
