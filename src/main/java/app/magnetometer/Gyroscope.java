/*
 * Immutable record of three 16-bit values, centi_yaw, centi_pitch and centi_roll, with
 * construction through a builder and a Thrift adapter. Values enter only through the builder,
 * whose setters reject null and whose build() requires all three fields. The adapter decodes a
 * struct into a fresh builder, matching ids 1, 2 and 3 to the three fields in that order, and
 * encodes them back with the same ids and the i16 type. The two sides are tied together by field
 * ids, not names.
 */
package app.magnetometer;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;

import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import protocol.ProtocolUtil;

import java.io.IOException;

public final class Gyroscope implements Struct {
    public static final Adapter<Gyroscope, GyroscopeBuilder> ADAPTER = new GyroscopeAdapter();

    /**
     * Field id 1 on the wire; the other two follow as ids 2 and 3.
     */
    public final Short centi_yaw;

    public final Short centi_pitch;

    public final Short centi_roll;

    private Gyroscope(GyroscopeBuilder builder) {
        this.centi_yaw = builder.centi_yaw;
        this.centi_pitch = builder.centi_pitch;
        this.centi_roll = builder.centi_roll;
    }

    /**
     * Requires another Gyroscope. Each field passes if both refer to the same box or the boxes
     * hold equal values.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof Gyroscope)) {
            return false;
        }
        Gyroscope other = (Gyroscope) o;
        return (this.centi_yaw == other.centi_yaw || this.centi_yaw.equals(other.centi_yaw))
            && (this.centi_pitch == other.centi_pitch || this.centi_pitch.equals(other.centi_pitch))
            && (this.centi_roll == other.centi_roll || this.centi_roll.equals(other.centi_roll));
    }

    // FNV-style hash over the fields
    @Override
    public int hashCode() {
        // Mixes the fields in declaration order: XOR each field's value into the running hash,
        // then multiply by the constant, with int overflow wrapping. Because of this, the order of
        // the fields affects the result.
        int hash = 0x1000193;
        hash = (hash ^ centi_yaw.hashCode()) * 0x811c9dc5;
        hash = (hash ^ centi_pitch.hashCode()) * 0x811c9dc5;
        hash = (hash ^ centi_roll.hashCode()) * 0x811c9dc5;
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Gyroscope").append("{");
        builder.append("centi_yaw=").append(centi_yaw);
        builder.append(", ");
        builder.append("centi_pitch=").append(centi_pitch);
        builder.append(", ");
        builder.append("centi_roll=").append(centi_roll);
        builder.append("}");
        return builder.toString();
    }

    private static final class GyroscopeAdapter implements Adapter<Gyroscope, GyroscopeBuilder> {
        /**
         * Reads until the stop header, type id 0. Ids 1, 2 and 3 fill yaw, pitch and roll when
         * sent as type 6 (i16); a matching id with another type and any unknown id are skipped
         * whole, so decoding continues at the next header. readFieldEnd is called after every
         * field, whether handled or skipped. build() throws IllegalStateException when any of the
         * three never arrived.
         */
        public Gyroscope readFields(
            ThriftProtocol protocol,
            GyroscopeBuilder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
            FieldHeader header = protocol.readFieldBegin();
                if (header.typeId == 0) {
                    break;
                }
                switch (header.fieldId) {
                    case 1:
                        if (header.typeId == 6) {
                            builder.setCentiYaw(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, header.typeId);
                        }
                        break;
                    case 2:
                        if (header.typeId == 6) {
                            builder.setCentiPitch(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, header.typeId);
                        }
                        break;
                    case 3:
                        if (header.typeId == 6) {
                            builder.setCentiRoll(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, header.typeId);
                        }
                        break;
                    default:
                        ProtocolUtil.skip(protocol, header.typeId);
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(
            ThriftProtocol protocol,
            Gyroscope struct) throws IOException {
            // Writes yaw, pitch and roll as ids 1, 2 and 3 with type 6, which is what readFields
            // accepts, and closes with a field stop.
            protocol.writeStructBegin("Gyroscope");
            protocol.writeFieldBegin("centi_yaw", 1, (byte) 6);
            protocol.writeI16(struct.centi_yaw);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("centi_pitch", 2, (byte) 6);
            protocol.writeI16(struct.centi_pitch);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("centi_roll", 3, (byte) 6);
            protocol.writeI16(struct.centi_roll);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public Gyroscope read(ThriftProtocol protocol) throws IOException {
            return readFields(protocol, new GyroscopeBuilder());
        }
    }

    /**
     * Holds the three values until a Gyroscope is created. Setters throw NullPointerException on
     * null and return this for chaining, and calling the same setter again replaces the earlier
     * value.
     */
    public static final class GyroscopeBuilder{
        private Short centi_yaw;

        private Short centi_pitch;

        private Short centi_roll;

        public GyroscopeBuilder() {
        }

        public GyroscopeBuilder setCentiYaw(Short centi_yaw) {
            if (centi_yaw == null) {
                throw new NullPointerException("Required field 'centi_yaw' cannot be null");
            }
            this.centi_yaw = centi_yaw;
            return this;
        }

        public GyroscopeBuilder setCentiPitch(Short centi_pitch) {
            if (centi_pitch == null) {
                throw new NullPointerException("Required field 'centi_pitch' cannot be null");
            }
            this.centi_pitch = centi_pitch;
            return this;
        }

        public GyroscopeBuilder setCentiRoll(Short centi_roll) {
            if (centi_roll == null) {
                throw new NullPointerException("Required field 'centi_roll' cannot be null");
            }
            this.centi_roll = centi_roll;
            return this;
        }

        /**
         * Checks yaw, then pitch, then roll, so the exception names the first missing field in
         * that order. Only a fully filled builder reaches the constructor.
         */
        public Gyroscope build() {
            if (this.centi_yaw == null) {
                throw new IllegalStateException("Required field 'centi_yaw' is missing");
            }
            if (this.centi_pitch == null) {
                throw new IllegalStateException("Required field 'centi_pitch' is missing");
            }
            if (this.centi_roll == null) {
                throw new IllegalStateException("Required field 'centi_roll' is missing");
            }
            return new Gyroscope(this);
        }
    }
}
