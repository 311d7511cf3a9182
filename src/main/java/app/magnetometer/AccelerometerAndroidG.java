/*
 * Immutable x, y, z reading of 16-bit values with a Thrift adapter. It has the same layout as
 * Accelerometer (ids 1 to 3, all i16) but is written under its own struct name. The builder makes
 * sure all three values are present and non-null before an instance exists; the adapter fills a
 * fresh builder when reading and writes every field when writing. Because equals tests instanceof
 * AccelerometerAndroidG, an instance never equals an Accelerometer holding the same numbers.
 */
package app.magnetometer;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;

import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import protocol.ProtocolUtil;

import java.io.IOException;

public final class AccelerometerAndroidG implements Struct {
    public static final Adapter<AccelerometerAndroidG, AccelerometerAndroidGBuilder> ADAPTER = new AccelerometerAndroidGAdapter();

    public final Short x;

    public final Short y;

    public final Short z;

    private AccelerometerAndroidG(AccelerometerAndroidGBuilder builder) {
        this.x = builder.x;
        this.y = builder.y;
        this.z = builder.z;
    }

    /**
     * Identity shortcut first, then a check per field, where == matches shared boxes and equals
     * matches equal values in separate boxes.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof AccelerometerAndroidG)) {
            return false;
        }
        AccelerometerAndroidG other = (AccelerometerAndroidG) o;
        return (this.x == other.x || this.x.equals(other.x))
            && (this.y == other.y || this.y.equals(other.y))
            && (this.z == other.z || this.z.equals(other.z));
    }

    // FNV-style hash over the fields
    @Override
    public int hashCode() {
        // Starts from a fixed seed, then for each field XORs in its value (a Short's hash is its
        // numeric value) and multiplies, letting int overflow wrap. Equal objects therefore always
        // hash alike.
        int hash = 0x1000193;
        hash = (hash ^ x.hashCode()) * 0x811c9dc5;
        hash = (hash ^ y.hashCode()) * 0x811c9dc5;
        hash = (hash ^ z.hashCode()) * 0x811c9dc5;
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AccelerometerAndroidG").append("{");
        builder.append("x=").append(x);
        builder.append(", ");
        builder.append("y=").append(y);
        builder.append(", ");
        builder.append("z=").append(z);
        builder.append("}");
        return builder.toString();
    }

    private static final class AccelerometerAndroidGAdapter implements Adapter<AccelerometerAndroidG, AccelerometerAndroidGBuilder> {
        /**
         * Loops over field headers until type id 0 ends the struct. A known id with the expected
         * i16 type (6) sets the builder. A known id with another type, or an unknown id, is
         * skipped through ProtocolUtil so the next header is read from the right position. Missing
         * fields show up only at build(), which throws IllegalStateException.
         */
        public AccelerometerAndroidG readFields(
            ThriftProtocol protocol,
            AccelerometerAndroidGBuilder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
    FieldHeader header = protocol.readFieldBegin();
                if (header.typeId == 0) {
                    break;
                }
                switch (header.fieldId) {
                    case 1:
                        if (header.typeId == 6) {
                            builder.setX(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, header.typeId);
                        }
                        break;
                    case 2:
                        if (header.typeId == 6) {
                            builder.setY(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, header.typeId);
                        }
                        break;
                    case 3:
                        if (header.typeId == 6) {
                            builder.setZ(protocol.readI16());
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
            AccelerometerAndroidG struct) throws IOException {
            // The struct name written here is the only difference from the Accelerometer writer.
            // Fields follow in id order, and a field stop closes the struct so readFields knows
            // where to end.
            protocol.writeStructBegin("AccelerometerAndroidG");
            protocol.writeFieldBegin("x", 1, (byte) 6);
            protocol.writeI16(struct.x);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("y", 2, (byte) 6);
            protocol.writeI16(struct.y);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("z", 3, (byte) 6);
            protocol.writeI16(struct.z);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public AccelerometerAndroidG read(ThriftProtocol protocol) throws IOException {
            return readFields(protocol, new AccelerometerAndroidGBuilder());
        }
    }

    /**
     * Fields start null. Each setter throws NullPointerException on null and returns the builder
     * for chaining.
     */
    public static final class AccelerometerAndroidGBuilder {
        private Short x;

        private Short y;

        private Short z;

        public AccelerometerAndroidGBuilder() {
        }

        public AccelerometerAndroidGBuilder setX(Short x) {
            if (x == null) {
                throw new NullPointerException("Required field 'x' cannot be null");
            }
            this.x = x;
            return this;
        }

        public AccelerometerAndroidGBuilder setY(Short y) {
            if (y == null) {
                throw new NullPointerException("Required field 'y' cannot be null");
            }
            this.y = y;
            return this;
        }

        public AccelerometerAndroidGBuilder setZ(Short z) {
            if (z == null) {
                throw new NullPointerException("Required field 'z' cannot be null");
            }
            this.z = z;
            return this;
        }

        /**
         * Will not build until x, y and z are all set. With none set, the message names x, because
         * the checks run in that order.
         */
        public AccelerometerAndroidG build() {
            if (this.x == null) {
                throw new IllegalStateException("Required field 'x' is missing");
            }
            if (this.y == null) {
                throw new IllegalStateException("Required field 'y' is missing");
            }
            if (this.z == null) {
                throw new IllegalStateException("Required field 'z' is missing");
            }
            return new AccelerometerAndroidG(this);
        }
    }
}
