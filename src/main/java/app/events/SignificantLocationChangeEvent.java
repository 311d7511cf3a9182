/*
 * Carries one required location and encodes or decodes it as a struct with a single field, id 1,
 * through the static ADAPTER. The Builder collects the value and refuses to build without it, so
 * every instance holds a non-null location. A read starts at Adapter.b with a new Builder, and
 * readStruct fills it from field 1 when it arrives as a nested struct. It skips anything else and
 * builds at the stop marker. Writing emits field 1 and then the stop marker.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class SignificantLocationChangeEvent implements b_2 {
    public static final a_2<SignificantLocationChangeEvent, Builder> ADAPTER = new Adapter();
    public final Location2 location;

    public static final class Builder {
        private Location2 location;

        /**
         * Rejects null at once, so build can only fail when setLocation was never called.
         */
        public Builder setLocation(Location2 location) {
            if (location == null) {
                throw new NullPointerException("Required field 'location' cannot be null");
            } else {
                this.location = location;
            }
            return this;
        }

        /**
         * When a stream lacks field 1, or sends it with another type, this throws
         * IllegalStateException after the whole struct has been consumed.
         */
        public SignificantLocationChangeEvent build() {
            if (this.location != null) {
                return new SignificantLocationChangeEvent(this);
            }
            throw new IllegalStateException("Required field 'location' is missing");
        }
    }

    private static final class Adapter implements a_2<SignificantLocationChangeEvent, Builder> {
        private Adapter() {
        }

        @Override
        public SignificantLocationChangeEvent b(ThriftProtocol thriftProtocol) throws IOException {
            return readStruct(thriftProtocol, new Builder());
        }

        public SignificantLocationChangeEvent readStruct(ThriftProtocol thriftProtocol, Builder builder) throws IOException {
            thriftProtocol.readStructBegin();
            while (true) {
                FieldHeader readFieldBegin = thriftProtocol.readFieldBegin();
                if (readFieldBegin.typeId != (byte) 0) {
                    // Only field 1 of struct type is read; anything else is skipped.
                    if (readFieldBegin.fieldId != 1) {
                        ProtocolUtil.skipField(thriftProtocol, readFieldBegin.typeId);
                    } else if (readFieldBegin.typeId == (byte) 12) {
                        // If field 1 appears more than once, each call overwrites the builder's
                        // value, so the last one read wins.
                        builder.setLocation(Location2.ADAPTER.b(thriftProtocol));
                    } else {
                        ProtocolUtil.skipField(thriftProtocol, readFieldBegin.typeId);
                    }
                    thriftProtocol.readFieldEnd();
                } else {
                    thriftProtocol.readStructEnd();
                    return builder.build();
                }
            }
        }

        @Override
        public void a(ThriftProtocol thriftProtocol, SignificantLocationChangeEvent significantLocationChangeEvent) throws IOException {
            thriftProtocol.writeStructBegin("SignificantLocationChangeEvent");
            // Type id 12 matches the type check in readStruct, so what is written here reads back.
            thriftProtocol.writeFieldBegin("location", 1, (byte) 12);
            Location2.ADAPTER.a(thriftProtocol, significantLocationChangeEvent.location);
            thriftProtocol.writeFieldEnd();
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }
    }

    private SignificantLocationChangeEvent(Builder builder) {
        this.location = builder.location;
    }

    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof SignificantLocationChangeEvent)) {
            return false;
        }
        SignificantLocationChangeEvent significantLocationChangeEvent = (SignificantLocationChangeEvent) object;
        Location2 location = this.location;
        Location2 location2 = significantLocationChangeEvent.location;
        // Both locations are non-null because build requires them, so the equals call cannot run
        // on a null receiver.
        if (location == location2 || location.equals(location2)) {
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the location's hash with one constant and multiplies by another, letting int
        // arithmetic wrap; a location hash of 97 becomes 16777714 before the multiply.
        return (this.location.hashCode() ^ 16777619) * -2128831035;
    }

    @Override
    public String toString() {
        return "SignificantLocationChangeEvent{location=" + this.location + "}";
    }
}
