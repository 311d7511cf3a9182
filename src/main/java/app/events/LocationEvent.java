/*
 * Models a one-field struct that holds a required SpeechSegment. A builder rejects null or missing
 * values, and a private adapter reads and writes the struct over a ThriftProtocol. Instances are
 * created only through LocationEventBuilder.build(), so location is never null on a built object,
 * and equals and hashCode rely on that. Decoding runs b, then read, then builder.location, then
 * build; encoding writes field 1 as type 12 followed by a stop marker, so both directions agree on
 * that id and type.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class LocationEvent implements b_2 {
    /**
     * One shared, stateless codec; the adapter's private constructor makes this field the only way
     * to reach it.
     */
    public static final a_2<LocationEvent, LocationEventBuilder> ADAPTER = new LocationEventAdapter();
    public final SpeechSegment location;

    private LocationEvent(LocationEventBuilder builder) {
        this.location = builder.location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof LocationEvent)) {
            return false;
        }
        SpeechSegment thisLocation = this.location;
        SpeechSegment thatLocation = ((LocationEvent) o).location;
        // thisLocation cannot be null because of the builder invariant, so calling equals on it is
        // sound; the reference check skips the call when both events share one segment.
        if (thisLocation != thatLocation && !thisLocation.equals(thatLocation)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the segment's hash with two fixed constants, and the multiplication wraps silently
        // on int overflow; equal locations always give equal results, which keeps this consistent
        // with equals.
        return (this.location.hashCode() ^ 16777619) * -2128831035;
    }

    @Override
    public String toString() {
        return "LocationEvent{location=" + this.location + "}";
    }

    public static final class LocationEventBuilder {
        private SpeechSegment location;

        public LocationEventBuilder location(SpeechSegment location) {
            // Null is rejected here so the error points at the caller that passed it, not at a
            // later build().
            if (location == null) {
                throw new NullPointerException("Required field 'location' cannot be null");
            }
            this.location = location;
            return this;
        }

        public LocationEvent build() {
            // Fails when location() was never called, for example when a decoded stream carried no
            // field 1.
            if (this.location != null) {
                return new LocationEvent(this);
            }
            throw new IllegalStateException("Required field 'location' is missing");
        }
    }

    private static final class LocationEventAdapter implements a_2<LocationEvent, LocationEventBuilder> {
        private LocationEventAdapter() {
        }

        public LocationEvent read(ThriftProtocol thriftProtocol, LocationEventBuilder builder) throws IOException {
            thriftProtocol.readStructBegin();
            while (true) {
                FieldHeader schemeField = thriftProtocol.readFieldBegin();
                byte fieldId = schemeField.typeId;
                // Type id 0 is the stop marker that ends the struct; build() then throws
                // IllegalStateException if field 1 never arrived.
                if (fieldId == (byte) 0) {
                    thriftProtocol.readStructEnd();
                    return builder.build();
                }
                short fieldValue = schemeField.fieldId;
                // Field 1 is only read when it is a struct (type 12); anything else is skipped
                if (fieldValue != (short) 1) {
                    ProtocolUtil.skipField(thriftProtocol, fieldId);
                } else if (fieldId == (byte) 12) {
                    // If field 1 appears more than once, each read overwrites the builder's value,
                    // so the last one wins.
                    builder.location(SpeechSegment.ADAPTER.b(thriftProtocol));
                } else {
                    ProtocolUtil.skipField(thriftProtocol, fieldId);
                }
                thriftProtocol.readFieldEnd();
            }
        }

        @Override
        public void a(ThriftProtocol thriftProtocol, LocationEvent locationEvent) throws IOException {
            thriftProtocol.writeStructBegin("LocationEvent");
            thriftProtocol.writeFieldBegin("location", 1, (byte) 12);
            SpeechSegment.ADAPTER.a(thriftProtocol, locationEvent.location);
            thriftProtocol.writeFieldEnd();
            // The stop marker must follow the last field, so read's loop reaches type 0 before
            // readStructEnd.
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }

        @Override
        public LocationEvent b(ThriftProtocol thriftProtocol) throws IOException {
            // Every decode starts from a fresh builder, so no value carries over from a previous
            // call.
            return read(thriftProtocol, new LocationEventBuilder());
        }
    }
}
