package app.model;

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
public final class ThirdPartyEvent implements Struct {
    public static final Adapter<ThirdPartyEvent, Builder> ADAPTER = new ThirdPartyEventAdapter();

    public static final class Builder {

        public ThirdPartyEvent build() {
            return new ThirdPartyEvent(this);
        }
    }

    private static final class ThirdPartyEventAdapter implements Adapter<ThirdPartyEvent, Builder> {

        @Override
        public ThirdPartyEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ThirdPartyEvent struct) throws IOException {
            protocol.writeStructBegin("ThirdPartyEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ThirdPartyEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ThirdPartyEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ThirdPartyEvent{}";
    }
}
