/*
 * Represents an event that carries no data. Its adapter reads a struct by skipping each field up
 * to the stop header and returns an empty instance. Writing emits only the struct begin, a stop
 * marker and the struct end. All instances compare equal and share one hash code.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class SegmentsUpdateEvent implements Struct {
    public static final Adapter<SegmentsUpdateEvent, Builder> ADAPTER = new SegmentsUpdateEventAdapter();

    private SegmentsUpdateEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof SegmentsUpdateEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // There are no fields to mix in, so every instance returns this seed unchanged, which
        // keeps hashCode consistent with equals treating all instances as equal.
        int hashCode = 16777619;
        return hashCode;
    }

    @Override
    public String toString() {
        return "SegmentsUpdateEvent{"
                + "}";
    }

    private static final class SegmentsUpdateEventAdapter implements Adapter<SegmentsUpdateEvent, Builder> {
        @Override
        public SegmentsUpdateEvent read(ThriftProtocol protocol) throws IOException {
            Builder builder = new Builder();
            return read(protocol, builder);
        }

        /**
         * A caller may pass its own builder, but Builder has no setters, so the result is the same
         * empty instance either way.
         */
        public SegmentsUpdateEvent read(ThriftProtocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader fieldHeader = protocol.readFieldBegin();
                // type 0 marks the end of the fields
                if (fieldHeader.type == 0) {
                    break;
                }
                // Each field's value is skipped whatever its id, so extra data in the stream is
                // consumed and dropped rather than failing the read.
                ProtocolUtil.skip(protocol, fieldHeader.typeId);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(ThriftProtocol protocol, SegmentsUpdateEvent struct) throws IOException {
            protocol.writeStructBegin("SegmentsUpdateEvent");
            // The stop marker follows the begin directly because there are no fields to emit; a
            // reader stops at this marker.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    public static final class Builder {
        public Builder() {
        }

        public SegmentsUpdateEvent build() {
            return new SegmentsUpdateEvent(this);
        }
    }
}
