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
public final class ChannelRecord implements Struct {
    public static final Adapter<ChannelRecord, Builder> ADAPTER = new ChannelRecordAdapter();

    public static final class Builder {

        public ChannelRecord build() {
            return new ChannelRecord(this);
        }
    }

    private static final class ChannelRecordAdapter implements Adapter<ChannelRecord, Builder> {

        @Override
        public ChannelRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ChannelRecord struct) throws IOException {
            protocol.writeStructBegin("ChannelRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ChannelRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChannelRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ChannelRecord{}";
    }
}
