/*
 * Holds a single required byte value and carries it through a Thrift-style protocol. The builder
 * rejects null, and build fails unless a value was set, so every built instance has a non-null
 * value. The adapter reads fields until the stop marker, keeps field 1 when it arrives as a byte,
 * skips everything else, and then builds. It writes the value back as field 1, followed by a stop
 * marker.
 */
package app.sdk.permissions;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;

import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import protocol.ProtocolUtil;

import java.io.IOException;

public final class LocationPermissions implements Struct {

    /**
     * Shared serializer with no fields of its own; every read and write goes through this one
     * instance.
     */
    public static final Adapter<LocationPermissions, Builder> ADAPTER = new LocationPermissionsAdapter();

    public final Byte value;

    private LocationPermissions(Builder builder) {
        this.value = builder.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof LocationPermissions)) {
            return false;
        }
        LocationPermissions that = (LocationPermissions) other;
        // The reference check matches identical boxed values first; otherwise equals compares the
        // values, which are never null on a built instance.
        return (this.value == that.value) || this.value.equals(that.value);
    }

    @Override
    public int hashCode() {
        // The long constant wraps to the int -2128831035 when cast. It multiplies 16777619 XORed
        // with the value's hash, and any int overflow simply wraps.
        int r = (int) 2166136261L;
        int h = 16777619;
        h = (h ^ this.value.hashCode()) * r;
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocationPermissions");
        sb.append("{");
        sb.append("value=");
        sb.append(this.value);
        sb.append("}");
        return sb.toString();
    }

    public static final class Builder {
        private Byte value;

        public Builder setValue(Byte value) {
            if (value == null) {
                throw new NullPointerException("Required field 'value' cannot be null");
            }
            this.value = value;
            return this;
        }

        public LocationPermissions build() {
            if (value == null) {
                throw new IllegalStateException("Required field 'value' is missing");
            }
            return new LocationPermissions(this);
        }
    }

    private static final class LocationPermissionsAdapter implements Adapter<LocationPermissions, Builder> {
        @Override
        public LocationPermissions read(ThriftProtocol protocol) throws IOException {
            Builder builder = new Builder();
            return readFields(protocol, builder);
        }

        /**
         * If field 1 never arrives with type 3, builder.build throws IllegalStateException, so a
         * stream without the value cannot produce an instance.
         */
        public LocationPermissions readFields(ThriftProtocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader schemeField = protocol.readFieldBegin();
                byte schemeFieldType = schemeField.type;
                // Type 0 is the stop marker that ends the field list.
                if (schemeFieldType == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // field type 3 is a single byte
                        if (schemeFieldType == 3) {
                            byte value = protocol.readByte();
                            builder.setValue(value);
                        } else {
                            ProtocolUtil.skipField(protocol, schemeFieldType);
                        }
                        break;
                    default:
                        ProtocolUtil.skipField(protocol, schemeFieldType);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();

            return builder.build();
        }

        @Override
        public void write(ThriftProtocol protocol, LocationPermissions struct) throws IOException {
            protocol.writeStructBegin("LocationPermissions");

            // Field id 1 with type 3 matches exactly what readFields accepts, so written data
            // reads back into an equal instance.
            protocol.writeFieldBegin("value", 1, (byte) 3);
            protocol.writeByte(struct.value);
            protocol.writeFieldEnd();

            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }
}
