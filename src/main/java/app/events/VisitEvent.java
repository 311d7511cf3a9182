/*
 * Holds a byte type code and two 32-bit coordinates, all three required, and converts them to and
 * from a Thrift-style protocol stream. Values enter only through the builder, whose setters reject
 * null and whose build method fails if any field was never set, so a built instance never holds a
 * null. The adapter's read loop feeds decoded values into a builder by field id and calls build
 * once the stop marker arrives. Write emits fields 1 to 3 in order, then the stop marker. Equality
 * and hashing compare all three fields by value.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class VisitEvent implements Struct {
    public static final com.dortelor.com.microsoft.thrifty.Adapter<VisitEvent, VisitEventBuilder> ADAPTER = new VisitEventAdapter();

    public final Byte type;

    public final Integer latitude;

    public final Integer longitude;

    /**
     * Copies the builder's values, which build has already checked are all non-null.
     */
    private VisitEvent(VisitEventBuilder builder) {
        this.type = builder.type;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof VisitEvent)) return false;
        VisitEvent o = (VisitEvent) other;
        // The identity test short-circuits; otherwise the boxed values are compared with equals,
        // which cannot hit null because build rejects missing fields.
        return (this.type == o.type || this.type.equals(o.type))
                && (this.latitude == o.latitude || this.latitude.equals(o.latitude))
                && (this.longitude == o.longitude || this.longitude.equals(o.longitude));
    }

    @Override
    public int hashCode() {
        // Mixes each field's hash into the running value.
        int hash = 16777619;
        // Each field is xored in and then multiplied, so the result depends on which field holds
        // which value, not just on the set of values.
        hash ^= type.hashCode();
        hash *= 0x811c9dc5;
        hash ^= latitude.hashCode();
        hash *= 0x811c9dc5;
        hash ^= longitude.hashCode();
        hash *= 0x811c9dc5;
        return hash;
    }

    @Override
    public String toString() {
        return "VisitEvent" + "{"
                + "type=" + type
                + ", latitude=" + latitude
                + ", longitude=" + longitude
                + "}";
    }

    public static final class VisitEventBuilder {
        private Byte type;

        private Integer latitude;

        private Integer longitude;

        /**
         * Each setter rejects null at once and returns the builder for chaining; calling a setter
         * twice keeps the last value.
         */
        public VisitEventBuilder setType(Byte type) {
            if (type == null) {
                throw new NullPointerException("Required field 'type' cannot be null");
            }
            this.type = type;
            return this;
        }

        public VisitEventBuilder setLatitude(Integer latitude) {
            if (latitude == null) {
                throw new NullPointerException("Required field 'latitude' cannot be null");
            }
            this.latitude = latitude;
            return this;
        }

        public VisitEventBuilder setLongitude(Integer longitude) {
            if (longitude == null) {
                throw new NullPointerException("Required field 'longitude' cannot be null");
            }
            this.longitude = longitude;
            return this;
        }

        /**
         * The checks run in the order type, latitude, longitude, so when several are missing the
         * exception names the first. For example, a builder with only latitude set fails on
         * 'type'.
         */
        public VisitEvent build() {
            if (type == null) {
                throw new IllegalStateException("Required field 'type' is missing");
            }
            if (latitude == null) {
                throw new IllegalStateException("Required field 'latitude' is missing");
            }
            if (longitude == null) {
                throw new IllegalStateException("Required field 'longitude' is missing");
            }
            return new VisitEvent(this);
        }
    }

    private static final class VisitEventAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<VisitEvent, VisitEventBuilder> {

        public VisitEvent readFields(ThriftProtocol protocol, VisitEventBuilder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader fieldMeta = protocol.readFieldBegin();
                if (fieldMeta.type == 0) {
                    break;
                }
                // Field type codes: 3 = byte, 8 = i32
                switch (fieldMeta.id) {
                    case 1:
                        if (fieldMeta.type == 3) {
                            // If field 1 repeats in the stream, this later read replaces the
                            // earlier value in the builder.
                            Byte type = protocol.readByte();
                            builder.setType(type);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldMeta.type);
                        }
                        break;
                    case 2:
                        if (fieldMeta.type == 8) {
                            Integer latitude = protocol.readI32();
                            builder.setLatitude(latitude);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldMeta.type);
                        }
                        break;
                    case 3:
                        if (fieldMeta.type == 8) {
                            Integer longitude = protocol.readI32();
                            builder.setLongitude(longitude);
                        } else {
                            ProtocolUtil.skipField(protocol, fieldMeta.type);
                        }
                        break;
                    default:
                        // Ids other than 1 to 3 are skipped, so a struct written with extra fields
                        // can still be read.
                        ProtocolUtil.skipField(protocol, fieldMeta.type);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Throws IllegalStateException here if the stream reached its stop marker without one
            // of the three fields.
            return builder.build();
        }

        @Override
        public void write(ThriftProtocol protocol, VisitEvent struct) throws IOException {
            protocol.writeStructBegin("VisitEvent");
            // Each header uses the same id and type code the reader checks: 1 with 3, then 2 and 3
            // with 8. A written event therefore reads back equal.
            protocol.writeFieldBegin("type", 1, (byte) 3);
            protocol.writeByte(struct.type);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("latitude", 2, (byte) 8);
            protocol.writeI32(struct.latitude);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("longitude", 3, (byte) 8);
            protocol.writeI32(struct.longitude);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public VisitEvent read(ThriftProtocol protocol) throws IOException {
            // A fresh builder per read keeps one event's values out of the next.
            return readFields(protocol, new VisitEventBuilder());
        }
    }
}
