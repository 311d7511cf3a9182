/*
 * Wraps a single required string, ssid, and converts it to and from a Thrift-style protocol.
 * WifiInfoBuilder rejects a null ssid when it is set, and build rejects one that was never set, so
 * every instance holds a non-null value. ADAPTER writes the string as field 1 and reads it back
 * through a fresh builder, skipping anything else in the stream.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import protocol.ProtocolUtil;

public final class WifiInfo2 implements Struct {

    public static final Adapter<WifiInfo2, WifiInfoBuilder> ADAPTER = new WifiInfoAdapter();

    public final String ssid;

    private WifiInfo2(WifiInfoBuilder builder) {
        this.ssid = builder.ssid;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof WifiInfo2)) return false;
        WifiInfo2 other = (WifiInfo2) o;
        // build ensures ssid is non-null, so equals can be called on it directly after the
        // reference check.
        return (this.ssid == other.ssid || this.ssid.equals(other.ssid));
    }

    /**
     * Uses the same xor-then-multiply mixing as BatchConfiguration, over the single field.
     */
    @Override public int hashCode() {
        int hashCode = 16777619; // seed
        hashCode ^= ssid.hashCode();
        hashCode *= 0x811c9dc5;
        return hashCode;
    }

    @Override public String toString() {
        // The label is WifiInfo, the struct name written on the wire, not the class name.
        return "WifiInfo{"
            + "ssid=" + ssid
            + "}";
    }

    public static final class WifiInfoBuilder {
        private String ssid;

        public WifiInfoBuilder setSsid(String ssid) {
            if (ssid == null) {
                throw new NullPointerException("Required field 'ssid' cannot be null");
            }
            this.ssid = ssid;
            return this;
        }

        public WifiInfo2 build() {
            if (this.ssid == null) {
                throw new IllegalStateException("Required field 'ssid' is missing");
            }

            return new WifiInfo2(this);
        }
    }

    private static final class WifiInfoAdapter implements Adapter<WifiInfo2, WifiInfoBuilder> {
        @Override public void write(ThriftProtocol protocol, WifiInfo2 struct)
            throws IOException {
            // Field 1 is written with type id 11, the type readFields requires before it calls
            // readString.
            protocol.writeStructBegin("WifiInfo");
            protocol.writeFieldBegin("ssid", 1, (byte) 11);
            protocol.writeString(struct.ssid);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override public WifiInfo2 read(ThriftProtocol protocol) throws IOException {
            // Starting from an empty builder means a stream without a string field 1 ends in
            // IllegalStateException from build.
            return readFields(protocol, new WifiInfoBuilder());
        }

        public WifiInfo2 readFields(ThriftProtocol protocol,
                                    WifiInfoBuilder builder) throws IOException {
            protocol.readStructBegin();
            outer:
            for (;;) {
                // Loops until the stop header; a repeated field 1 overwrites the earlier ssid,
                // while field 1 with any other type, or any other id, is skipped.
                FieldHeader fieldHeader = protocol.readFieldBegin();
                byte fieldType = fieldHeader.typeId;

                switch (fieldType) {
                    case 0: {
                        break outer;
                    }
                    default: {
                        switch (fieldHeader.fieldId) {
                            case 1: {
                                if (fieldType == 11) {
                                    builder.setSsid(protocol.readString());
                                } else {
                                    ProtocolUtil.skipField(protocol, fieldType);
                                }
                                protocol.readFieldEnd();
                                break;
                            }
                            default: {
                                ProtocolUtil.skipField(protocol, fieldType);
                                protocol.readFieldEnd();
                            }
                        }
                    }
                }
            }
            protocol.readStructEnd();
            return builder.build();
        }
    }
}
