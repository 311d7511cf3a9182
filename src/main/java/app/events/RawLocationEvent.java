/*
 * Holds one required location and converts it to and from a Thrift-style protocol stream. Writing
 * goes through the adapter's a method, which emits the location as field 1 of type 12 and hands
 * the value to Location2's adapter. Reading goes through b, which starts a fresh builder and lets
 * readStruct fill it field by field until the stop marker. The builder rejects a null location and
 * refuses to build without one, so every instance holds a non-null location, and equals and
 * hashCode rely on that.
 */
package app.events;

import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class RawLocationEvent implements com.dortelor.com.microsoft.thrifty.b_2 {
    /**
     * Shared codec for this type; it has no fields of its own, so one instance serves every
     * caller.
     */
    public static final com.dortelor.com.microsoft.thrifty.a_2<RawLocationEvent, RawLocationEventBuilder> ADAPTER = new RawLocationEventAdapter();
    public final Location2 location;

    /**
     * Reachable only through the builder, whose build method checks for the location first.
     */
    private RawLocationEvent(RawLocationEventBuilder rawLocationEventBuilder) {
        this.location = rawLocationEventBuilder.location;
    }

    private static final class RawLocationEventAdapter implements com.dortelor.com.microsoft.thrifty.a_2<RawLocationEvent, RawLocationEventBuilder> {
        public RawLocationEvent readStruct(ThriftProtocol thriftProtocol, RawLocationEventBuilder rawLocationEventBuilder) throws IOException {
            thriftProtocol.readStructBegin();
            // Runs once per field header; a type id of 0 marks the end of the struct and is the
            // only way out of the loop.
            while (true) {
                FieldHeader fieldHeader = thriftProtocol.readFieldBegin();
                byte typeId = fieldHeader.typeId;
                if (typeId != 0) {
                    // Field 1 of struct type (12) is the location; anything else is skipped.
                    if (fieldHeader.fieldId != 1) {
                        ProtocolUtil.skipField(thriftProtocol, typeId);
                    } else if (typeId == 12) {
                        rawLocationEventBuilder.setLocation(Location2.ADAPTER.b(thriftProtocol));
                    } else {
                        // A field 1 whose type is not 12 is skipped rather than read, so the
                        // builder keeps whatever location it already had.
                        ProtocolUtil.skipField(thriftProtocol, typeId);
                    }
                    thriftProtocol.readFieldEnd();
                } else {
                    thriftProtocol.readStructEnd();
                    // If no usable field 1 was seen, build throws IllegalStateException, so a
                    // stream without the location fails here instead of producing a partial event.
                    return rawLocationEventBuilder.build();
                }
            }
        }

        @Override
        public void a(ThriftProtocol thriftProtocol, RawLocationEvent rawLocationEvent) throws IOException {
            thriftProtocol.writeStructBegin("RawLocationEvent");
            // Field id 1 and type 12 must match what readStruct expects, or a round trip would
            // skip the location and then fail in build.
            thriftProtocol.writeFieldBegin("location", 1, (byte) 12);
            Location2.ADAPTER.a(thriftProtocol, rawLocationEvent.location);
            thriftProtocol.writeFieldEnd();
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }

        @Override
        public RawLocationEvent b(ThriftProtocol thriftProtocol) throws IOException {
            return readStruct(thriftProtocol, new RawLocationEventBuilder());
        }
    }

    public static final class RawLocationEventBuilder {
        private Location2 location;

        public RawLocationEventBuilder setLocation(Location2 location2) {
            if (location2 == null) {
                throw new NullPointerException("Required field 'location' cannot be null");
            }
            this.location = location2;
            return this;
        }

        public RawLocationEvent build() {
            if (this.location != null) {
                return new RawLocationEvent(this);
            }
            throw new IllegalStateException("Required field 'location' is missing");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof RawLocationEvent)) {
            Location2 location23 = this.location;
            Location2 location24 = ((RawLocationEvent) obj).location;
            // The builder guarantees a non-null location, so calling equals on it cannot throw;
            // the reference check is only a shortcut.
            return location23 == location24 || location23.equals(location24);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only the location feeds in, so equal events hash alike; int multiplication wraps on
        // overflow, so the result is always a defined int.
        return (this.location.hashCode() ^ 16777619) * (-2128831035);
    }

    @Override
    public String toString() {
        return "RawLocationEvent{location=" + this.location + "}";
    }
}
