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
public final class LightRecord implements Struct {
    public static final Adapter<LightRecord, Builder> ADAPTER = new LightRecordAdapter();

    public static final class Builder {

        public LightRecord build() {
            return new LightRecord(this);
        }
    }

    private static final class LightRecordAdapter implements Adapter<LightRecord, Builder> {

        @Override
        public LightRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, LightRecord struct) throws IOException {
            protocol.writeStructBegin("LightRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private LightRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LightRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "LightRecord{}";
    }
}
