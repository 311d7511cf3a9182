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
public final class BlockedLogEvent implements Struct {
    public static final Adapter<BlockedLogEvent, Builder> ADAPTER = new BlockedLogEventAdapter();

    public static final class Builder {

        public BlockedLogEvent build() {
            return new BlockedLogEvent(this);
        }
    }

    private static final class BlockedLogEventAdapter implements Adapter<BlockedLogEvent, Builder> {

        @Override
        public BlockedLogEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, BlockedLogEvent struct) throws IOException {
            protocol.writeStructBegin("BlockedLogEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private BlockedLogEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockedLogEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "BlockedLogEvent{}";
    }
}
