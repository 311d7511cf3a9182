package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Credentials the SDK configuration carries for uploading SDK logs: access_key (1) and
 * secret_key (2), both strings.
 */
public final class SdkLogsAwsCredentials implements Struct {
    public static final Adapter<SdkLogsAwsCredentials, Builder> ADAPTER = new SdkLogsAwsCredentialsAdapter();

    public final String accessKey;

    public final String secretKey;

    private SdkLogsAwsCredentials(Builder builder) {
        this.accessKey = builder.accessKey;
        this.secretKey = builder.secretKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SdkLogsAwsCredentials)) {
            return false;
        }
        SdkLogsAwsCredentials that = (SdkLogsAwsCredentials) other;
        return (accessKey == that.accessKey || (accessKey != null && accessKey.equals(that.accessKey)))
                && (secretKey == that.secretKey || (secretKey != null && secretKey.equals(that.secretKey)));
    }

    @Override
    public int hashCode() {
        int code = 16777619;
        code ^= accessKey == null ? 0 : accessKey.hashCode();
        code *= -2128831035;
        code ^= secretKey == null ? 0 : secretKey.hashCode();
        code *= -2128831035;
        return code;
    }

    @Override
    public String toString() {
        // The secret is never printed.
        return "SdkLogsAwsCredentials{access_key=" + accessKey + ", secret_key=<hidden>}";
    }

    public static final class Builder {
        private String accessKey;
        private String secretKey;

        public Builder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public SdkLogsAwsCredentials build() {
            return new SdkLogsAwsCredentials(this);
        }
    }

    private static final class SdkLogsAwsCredentialsAdapter implements Adapter<SdkLogsAwsCredentials, Builder> {

        @Override
        public SdkLogsAwsCredentials read(ThriftProtocol protocol) throws IOException {
            Builder builder = new Builder();
            protocol.readStructBegin();
            while (true) {
                FieldHeader field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                if (field.fieldId == 1 && field.typeId == 11) {
                    builder.setAccessKey(protocol.readString());
                } else if (field.fieldId == 2 && field.typeId == 11) {
                    builder.setSecretKey(protocol.readString());
                } else {
                    ProtocolUtil.skipField(protocol, field.typeId);
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(ThriftProtocol protocol, SdkLogsAwsCredentials struct) throws IOException {
            protocol.writeStructBegin("SdkLogsAwsCredentials");
            if (struct.accessKey != null) {
                protocol.writeFieldBegin("access_key", 1, (byte) 11);
                protocol.writeString(struct.accessKey);
                protocol.writeFieldEnd();
            }
            if (struct.secretKey != null) {
                protocol.writeFieldBegin("secret_key", 2, (byte) 11);
                protocol.writeString(struct.secretKey);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }
}
