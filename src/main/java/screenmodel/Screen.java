/*
 * Thrift-style struct holding one required byte, with a Builder that enforces the value and an
 * adapter that encodes and decodes it. Reading walks field headers until the stop type, keeps
 * field 1 when it has byte type 3 and skips every other field, then builds. Writing emits field 1
 * as type 3, followed by the stop marker. build rejects a missing value, so decoded and built
 * instances always hold a non-null byte.
 */
package screenmodel;

import java.io.IOException;

import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class Screen implements com.dortelor.com.microsoft.thrifty.b_2 {
    public static final com.dortelor.com.microsoft.thrifty.a_2<Screen, Builder> ADAPTER = new ScreenAdapter();

    public final Byte value;

    private Screen(Builder builder) {
        this.value = builder.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof Screen)) return false;
        Screen that = (Screen) other;

        // The identity check covers cached Byte instances, and equals compares all other instances
        // by numeric value.
        return this.value == that.value || this.value.equals(that.value);
    }

    @Override
    public int hashCode() {
        // Mixes the value's hash into a fixed seed with XOR, then multiplies by a second constant.
        int hashCode = 16777619;
        hashCode ^= this.value.hashCode();
        hashCode *= 0x811c9dc5;
        return hashCode;
    }

    @Override
    public String toString() {
        return "Screen{"
                + "value=" + this.value
                + "}";
    }

    public static final class Builder {
        private Byte value;

        /**
         * A null value is rejected right away rather than waiting until build.
         */
        public Builder setValue(Byte value) {
            if (value == null) {
                throw new NullPointerException("Required field 'value' cannot be null");
            }
            this.value = value;
            return this;
        }

        /**
         * Throws when setValue was never called, for example when decoded input lacked field 1.
         */
        public Screen build() {
            if (this.value == null) {
                throw new IllegalStateException("Required field 'value' is missing");
            }

            return new Screen(this);
        }
    }

    private static final class ScreenAdapter implements com.dortelor.com.microsoft.thrifty.a_2<Screen, Builder> {

        public Screen readStruct(ThriftProtocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();

            while (true) {
                // Each pass consumes one field header and its payload, then its end marker, before
                // the next header is read.
                FieldHeader fx = protocol.readFieldBegin();
                // Type 0 marks the end of the struct
                if (fx.typeId == 0) {
                    break;
                }

                // Field 1 holds the byte value; anything else is skipped
                switch (fx.fieldId) {
                    case 1:
                        // A field 1 that carries any other type is skipped, so the value stays
                        // unset and build later fails.
                        if (fx.typeId == 3) {
                            byte value = protocol.readByte();
                            builder.setValue(value);

                        } else {
                            ProtocolUtil.skipField(protocol, fx.typeId);
                        }
                        break;
                    default:
                        ProtocolUtil.skipField(protocol, fx.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Duplicate field 1 entries overwrite each other, so the last one read wins.
            return builder.build();
        }

        @Override
        public void a(ThriftProtocol protocol, Screen struct) throws IOException {
            protocol.writeStructBegin("Screen");

            protocol.writeFieldBegin("value", 1, (byte) 3);
            protocol.writeByte(struct.value);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public Screen b(ThriftProtocol protocol) throws  IOException {
            return readStruct(protocol, new Builder());
        }
    }
}
