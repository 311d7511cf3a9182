/*
 * Holds one required ssid string and encodes or decodes it as a single string field, id 1, through
 * the static ADAPTER. Adapter.b starts a new Builder, and readStruct fills ssid from field 1 when
 * its type is string. It skips other fields and builds at the stop marker, where a missing ssid
 * raises IllegalStateException. The name written to the stream and shown by toString is WifiInfo,
 * not the class name.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class WifiInfo2 implements b_2 {
    public static final a_2<WifiInfo2, Builder> ADAPTER = new Adapter();
    public final String ssid;

    public static final class Builder {
        private String ssid;

        /**
         * Null is rejected here, so together with the check in build every instance holds a
         * non-null ssid.
         */
        public Builder setSsid(String str) {
            if (str == null) {
                throw new NullPointerException("Required field 'ssid' cannot be null");
            } else {
                this.ssid = str;
            }
            return this;
        }

        public WifiInfo2 build() {
            if (this.ssid != null) {
                return new WifiInfo2(this);
            }
            throw new IllegalStateException("Required field 'ssid' is missing");
        }
    }

    private static final class Adapter implements a_2<WifiInfo2, Builder> {
        private Adapter() {
        }

        @Override
        public WifiInfo2 b(ThriftProtocol thriftProtocol) throws IOException {
            return readStruct(thriftProtocol, new Builder());
        }

        public WifiInfo2 readStruct(ThriftProtocol thriftProtocol, Builder builder) throws IOException {
            thriftProtocol.readStructBegin();
            while (true) {
                FieldHeader readFieldBegin = thriftProtocol.readFieldBegin();
                if (readFieldBegin.typeId != (byte) 0) {
                    // Only field 1 of string type is read; anything else is skipped.
                    if (readFieldBegin.fieldId != 1) {
                        ProtocolUtil.skipField(thriftProtocol, readFieldBegin.typeId);
                    } else if (readFieldBegin.typeId == (byte) 11) {
                        // A repeated field 1 overwrites the earlier value, so the last string read
                        // wins.
                        builder.setSsid(thriftProtocol.readString());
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
        public void a(ThriftProtocol thriftProtocol, WifiInfo2 wifiInfo) throws IOException {
            thriftProtocol.writeStructBegin("WifiInfo");
            // Type id 11 is the type readStruct requires for field 1, so a written ssid reads
            // back.
            thriftProtocol.writeFieldBegin("ssid", 1, (byte) 11);
            thriftProtocol.writeString(wifiInfo.ssid);
            thriftProtocol.writeFieldEnd();
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }
    }

    private WifiInfo2(Builder builder) {
        this.ssid = builder.ssid;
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
        if (!(object instanceof WifiInfo2)) {
            return false;
        }
        WifiInfo2 wifiInfo = (WifiInfo2) object;
        String str = this.ssid;
        String str2 = wifiInfo.ssid;
        // Neither ssid can be null, so String.equals compares the text; identical references
        // return early.
        if (str == str2 || str.equals(str2)) {
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For ssid "a" the String hash is 97, which XOR 16777619 gives 16777714; that is then
        // multiplied by -2128831035, with int overflow wrapping.
        return (this.ssid.hashCode() ^ 16777619) * -2128831035;
    }

    @Override
    public String toString() {
        return "WifiInfo{ssid=" + this.ssid + "}";
    }
}
