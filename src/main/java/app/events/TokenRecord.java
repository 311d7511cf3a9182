package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Struct that no caller fills yet: it has no fields, so reading passes over whatever fields arrive
 * and writing emits an empty struct.
 */
public final class TokenRecord implements Struct {
    public static final Adapter<TokenRecord, Builder> ADAPTER = new TokenRecordAdapter();

    public static final class Builder {

        public TokenRecord build() {
            return new TokenRecord(this);
        }
    }

    private static final class TokenRecordAdapter implements Adapter<TokenRecord, Builder> {

        @Override
        public TokenRecord read(ThriftProtocol protocol) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                ProtocolUtil.skip(protocol, field.typeId);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return new Builder().build();
        }

        @Override
        public void write(ThriftProtocol protocol, TokenRecord struct) throws IOException {
            protocol.writeStructBegin("TokenRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TokenRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TokenRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TokenRecord{}";
    }
}
