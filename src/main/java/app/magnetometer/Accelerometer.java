/*
 * Immutable three-axis reading of 16-bit values, with its Thrift serialization. The builder
 * collects x, y and z, rejects nulls, and build() will not create an instance until all three are
 * set. The nested adapter reads a struct field by field into a fresh builder and writes all three
 * fields back in id order, so a written value reads back equal.
 */
package app.magnetometer;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;

import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import protocol.ProtocolUtil;

import java.io.IOException;

public final class Accelerometer implements Struct {
    public static final Adapter<Accelerometer, AccelerometerBuilder> ADAPTER = new AccelerometerAdapter();

    public final Short x;

    public final Short y;

    public final Short z;

    private Accelerometer(AccelerometerBuilder builder) {
        this.x = builder.x;
        this.y = builder.y;
        this.z = builder.z;
    }

    /**
     * Compares field by field. The == test catches boxes shared through autoboxing's cache of
     * small Short values before falling back to equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof Accelerometer)) {
            return false;
        }
        Accelerometer other = (Accelerometer) o;
        return (this.x == other.x || this.x.equals(other.x))
            && (this.y == other.y || this.y.equals(other.y))
            && (this.z == other.z || this.z.equals(other.z));
    }

    // FNV-style hash over the fields
    @Override
    public int hashCode() {
        // Each field's hash, which for a Short is its own value, is XORed in and the result is
        // multiplied, with int overflow wrapping. Field order matters, so swapping the x and y
        // values generally changes the hash.
        int hash = 0x1000193;
        hash = (hash ^ x.hashCode()) * 0x811c9dc5;
        hash = (hash ^ y.hashCode()) * 0x811c9dc5;
        hash = (hash ^ z.hashCode()) * 0x811c9dc5;
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Accelerometer").append("{");
        builder.append("x=").append(x);
        builder.append(", ");
        builder.append("y=").append(y);
        builder.append(", ");
        builder.append("z=").append(z);
        builder.append("}");
        return builder.toString();
    }

    private static final class AccelerometerAdapter implements Adapter<Accelerometer, AccelerometerBuilder> {
        /**
         * Reads field headers until the stop header, type id 0. Ids 1 to 3 are accepted only as
         * type 6, Thrift's i16; anything else is skipped so the reader stays aligned on the next
         * header. A repeated id overwrites the earlier value. build() then throws
         * IllegalStateException if any field never arrived; for example, a stream with only ids 1
         * and 3 fails on 'y'.
         */
        public Accelerometer readFields(
            ThriftProtocol protocol,
            AccelerometerBuilder builder) throws IOException {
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
            Accelerometer struct) throws IOException {
            // Writes all three fields every time and ends with the stop marker that readFields
            // waits for.
            protocol.writeStructBegin("Accelerometer");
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
        public Accelerometer read(ThriftProtocol protocol) throws IOException {
            return readFields(protocol, new AccelerometerBuilder());
        }
    }

    /**
     * Setters return this for chaining and throw NullPointerException on null at once. build()
     * checks that every field was set.
     */
    public static final class AccelerometerBuilder{
        private Short x;

        private Short y;

        private Short z;

        public AccelerometerBuilder() {
        }

        public AccelerometerBuilder setX(Short x) {
            if (x == null) {
                throw new NullPointerException("Required field 'x' cannot be null");
            }
            this.x = x;
            return this;
        }

        public AccelerometerBuilder setY(Short y) {
            if (y == null) {
                throw new NullPointerException("Required field 'y' cannot be null");
            }
            this.y = y;
            return this;
        }

        public AccelerometerBuilder setZ(Short z) {
            if (z == null) {
                throw new NullPointerException("Required field 'z' cannot be null");
            }
            this.z = z;
            return this;
        }

        /**
         * The checks run in x, y, z order, so when several fields are missing the message names
         * the first.
         */
        public Accelerometer build() {
            if (this.x == null) {
                throw new IllegalStateException("Required field 'x' is missing");
            }
            if (this.y == null) {
                throw new IllegalStateException("Required field 'y' is missing");
            }
            if (this.z == null) {
                throw new IllegalStateException("Required field 'z' is missing");
            }
            return new Accelerometer(this);
        }
    }
}
