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
public final class DebugRecord implements Struct {
    public static final Adapter<DebugRecord, Builder> ADAPTER = new DebugRecordAdapter();

    public static final class Builder {

        public DebugRecord build() {
            return new DebugRecord(this);
        }
    }

    private static final class DebugRecordAdapter implements Adapter<DebugRecord, Builder> {

        @Override
        public DebugRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, DebugRecord struct) throws IOException {
            protocol.writeStructBegin("DebugRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private DebugRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DebugRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "DebugRecord{}";
    }
}
