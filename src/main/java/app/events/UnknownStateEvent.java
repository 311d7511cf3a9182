/*
 * Represents an event with no fields. Its adapter reads a struct by skipping each field until the
 * stop header and returns an empty instance, and writes only a struct begin, a stop marker and an
 * end. Every instance equals every other and has the same hash code.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class UnknownStateEvent implements Struct {
    public static final Adapter<UnknownStateEvent, Builder> ADAPTER = new UnknownStateEventAdapter();

    private UnknownStateEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof UnknownStateEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With nothing to combine, the seed is returned as is, matching equals, which treats all
        // instances as equal.
        int hashCode = 16777619;
        return hashCode;
    }

    @Override
    public String toString() {
        return "UnknownStateEvent{"
                + "}";
    }

    private static final class UnknownStateEventAdapter implements Adapter<UnknownStateEvent, Builder> {
        @Override
        public UnknownStateEvent read(ThriftProtocol protocol) throws IOException {
            Builder builder = new Builder();
            return read(protocol, builder);
        }

        /**
         * The builder argument is accepted for a uniform adapter shape, but Builder carries no
         * state, so a supplied builder changes nothing.
         */
        public UnknownStateEvent read(ThriftProtocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader fieldHeader = protocol.readFieldBegin();
                // type 0 marks the end of the fields
                if (fieldHeader.type == 0) {
                    break;
                }
                // Any field, whatever its id, is skipped rather than decoded, so extra data is
                // read past instead of causing an error.
                ProtocolUtil.skip(protocol, fieldHeader.typeId);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(ThriftProtocol protocol, UnknownStateEvent struct) throws IOException {
            protocol.writeStructBegin("UnknownStateEvent");
            // No fields follow, so the stop marker comes immediately after the begin.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    public static final class Builder {
        public Builder() {
        }

        public UnknownStateEvent build() {
            return new UnknownStateEvent(this);
        }
    }
}
