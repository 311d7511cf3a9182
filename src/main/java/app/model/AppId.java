/*
 * Holds a single app identifier as a one-field union and converts it to and from a Thrift-style
 * wire protocol. The adapter's reader walks field headers, collects the string for field 1 into a
 * Builder, and calls build once the stop marker arrives. The writer emits that same field followed
 * by a stop marker. Builder.build is the only path to an instance, and it rejects a builder whose
 * identifier was never set, so a decoded message lacking a string field 1 ends in an
 * IllegalStateException.
 */
package app.model;

import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class AppId implements com.dortelor.com.microsoft.thrifty.b_2 {
    public static final com.dortelor.com.microsoft.thrifty.a_2<AppId, Builder> ADAPTER = new Adapter();
    public final String appId;

    private AppId(Builder builder) {
        this.appId = builder.appId;
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof AppId)) {
            return false;
        }
        String str = this.appId;
        String str2 = ((AppId) other).appId;
        // Equality depends on the identifier alone, and the reference check also covers both
        // values being null.
        if (str == str2 || (str != null && str.equals(str2))) {
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.appId;
        // A null identifier hashes as 0 before the xor and multiply, and the product wraps on
        // overflow as int arithmetic.
        return ((str == null ? 0 : str.hashCode()) ^ 16777619) * -2128831035;
    }

    @Override
    public String toString() {
        return "AppID{app_id=" + this.appId + '}';
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.a_2<AppId, Builder> {
        @Override
        public AppId b(ThriftProtocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        /**
         * Fills the given builder in place, so a value read here overwrites any identifier it
         * already held.
         */
        public AppId read(ThriftProtocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader header = protocol.readFieldBegin();
                // Type 0 marks the end of the struct's fields
                if (header.typeId == (byte) 0) {
                    protocol.readStructEnd();
                    return builder.build();
                }
                // Field 1 (app_id) is read only when it is a string (type 11); anything else is skipped
                if (header.fieldId == 1) {
                    if (header.typeId == (byte) 11) {
                        builder.setAppId(protocol.readString());
                    } else {
                        ProtocolUtil.skipField(protocol, header.typeId);
                    }
                } else {
                    ProtocolUtil.skipField(protocol, header.typeId);
                }
                // Each non-stop field, whether read or skipped, is closed before the next header
                // is read.
                protocol.readFieldEnd();
            }
        }

        @Override
        public void a(ThriftProtocol protocol, AppId struct) throws IOException {
            protocol.writeStructBegin("AppID");
            // Leaving out a null identifier writes an empty struct, and reading that back would
            // fail in build.
            if (struct.appId != null) {
                protocol.writeFieldBegin("app_id", 1, (byte) 11);
                protocol.writeString(struct.appId);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }
    public static final class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppId build() {
            // With only one field, count is 0 or 1, so only a builder with a non-null identifier
            // passes the check.
            int count = 0;
            if (this.appId != null) {
                count = 0 + 1;
            }
            if (count != 1) {
                throw new IllegalStateException("Invalid union; " + count + " field(s) were set");
            }
            return new AppId(this);
        }
    }
}
