/*
 * Holds one immutable three-axis reading of 16-bit values and converts it to and from a
 * Thrift-style protocol stream. Callers fill a Builder, whose setters reject null and whose
 * build() refuses to finish until x, y and z are all set, so every Magnetometer carries three
 * non-null values. The shared ADAPTER reads a struct by looping over field headers and feeding
 * matching fields to a fresh Builder. It writes a struct by emitting fields 1, 2 and 3 followed by
 * a stop marker. Because build() guarantees non-null axes, equals, hashCode and the writer use
 * them without null checks.
 */
package app.magnetometer;

import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import java.io.IOException;

public final class Magnetometer implements com.dortelor.com.microsoft.thrifty.b_2 {
    /**
     * Field id 1 on the wire; like axisY (id 2) and axisZ (id 3) it is never null once built.
     */
    public final Short axisX;

    public final Short axisY;

    public final Short axisZ;

    private Magnetometer(Builder builder) {
        this.axisX = builder.axisX;
        this.axisY = builder.axisY;
        this.axisZ = builder.axisZ;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof Magnetometer)) return false;
        Magnetometer that = (Magnetometer) other;
        // The identity test catches the same boxed instance; otherwise equals compares values, so
        // readings built from separate but equal Short objects still match.
        return (this.axisX == that.axisX || this.axisX.equals(that.axisX))
            && (this.axisY == that.axisY || this.axisY.equals(that.axisY))
            && (this.axisZ == that.axisZ || this.axisZ.equals(that.axisZ));
    }

    @Override
    public int hashCode() {
        // Mixes the three axis hashes in x, y, z order by xor followed by multiplication, so the
        // result depends on position: a reading with x=1, y=2 generally hashes differently from
        // one with x=2, y=1.
        int code = 16777619;
        code ^= this.axisX.hashCode();
        code *= 0x811c9dc5;
        code ^= this.axisY.hashCode();
        code *= 0x811c9dc5;
        code ^= this.axisZ.hashCode();
        code *= 0x811c9dc5;
        return code;
    }

    @Override
    public String toString() {
        return "Magnetometer{"
            + "x=" + axisX
            + ", y=" + axisY
            + ", z=" + axisZ
            + "}";
    }

    public static final class Builder {
        private Short axisX;

        private Short axisY;

        private Short axisZ;

        public Builder setX(Short x) {
            if (x == null) {
                throw new NullPointerException("Required field 'x' cannot be null");
            }
            this.axisX = x;
            return this;
        }

        public Magnetometer build() {
            // The checks run in x, y, z order, so when several axes are missing the exception
            // names x first.
            if (axisX == null) {
                throw new IllegalStateException("Required field 'x' is missing");
            }
            if (axisY == null) {
                throw new IllegalStateException("Required field 'y' is missing");
            }
            if (axisZ == null) {
                throw new IllegalStateException("Required field 'z' is missing");
            }
            return new Magnetometer(this);
        }

        public Builder setY(Short y) {
            if (y == null) {
                throw new NullPointerException("Required field 'y' cannot be null");
            }
            this.axisY = y;
            return this;
        }

        public Builder setZ(Short z) {
            if (z == null) {
                throw new NullPointerException("Required field 'z' cannot be null");
            }
            this.axisZ = z;
            return this;
        }

        public Builder() {
        }
    }

    private static final class MagnetometerAdapter implements com.dortelor.com.microsoft.thrifty.a_2<Magnetometer, Builder> {
        @Override
        public Magnetometer b(ThriftProtocol protocol) throws IOException {
            return readStruct(protocol, new Builder());
        }

        public Magnetometer readStruct(ThriftProtocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            // Reads until a stop header. A field with an unknown id, or with a type other than a
            // 16-bit integer, is skipped rather than rejected, so a stream missing any axis only
            // fails later in build() with IllegalStateException. A repeated id overwrites the
            // earlier value because the setters just assign.
            while (true) {
                FieldHeader schemeField = protocol.readFieldBegin();
                // type 0 ends the struct, type 6 is a 16-bit integer
                if (schemeField.typeId == 0) {
                    break;
                }
                switch (schemeField.fieldId) {
                    case 1: {
                        if (schemeField.typeId == 6) {
                            Short x = protocol.readI16();
                            builder.setX(x);
                        } else {
                            ProtocolUtil.skipField(protocol, schemeField.typeId);
                        }
                        break;
                    }
                    case 2: {
                        if (schemeField.typeId == 6) {
                            Short y = protocol.readI16();
                            builder.setY(y);
                        } else {
                            ProtocolUtil.skipField(protocol, schemeField.typeId);
                        }
                        break;
                    }
                    case 3: {
                        if (schemeField.typeId == 6) {
                            Short z = protocol.readI16();
                            builder.setZ(z);
                        } else {
                            ProtocolUtil.skipField(protocol, schemeField.typeId);
                        }
                        break;
                    }
                    default: {
                        ProtocolUtil.skipField(protocol, schemeField.typeId);
                        break;
                    }
                }
                // Each field, whether read or skipped, is closed before the next header is read.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void a(ThriftProtocol protocol, Magnetometer struct) throws IOException {
            // Writes all three fields in id order with no conditions, then the stop marker that
            // the reader's loop waits for.
            protocol.writeStructBegin("Magnetometer");
            protocol.writeFieldBegin("x", 1, (byte) 6);
            protocol.writeI16(struct.axisX);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("y", 2, (byte) 6);
            protocol.writeI16(struct.axisY);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("z", 3, (byte) 6);
            protocol.writeI16(struct.axisZ);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * The adapter keeps no state between calls, so one shared instance serves all reads and
     * writes.
     */
    public static final com.dortelor.com.microsoft.thrifty.a_2<Magnetometer, Builder> ADAPTER = new MagnetometerAdapter();
}
