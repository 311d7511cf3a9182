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
public final class KeyRecord implements Struct {
    public static final Adapter<KeyRecord, Builder> ADAPTER = new KeyRecordAdapter();

    public static final class Builder {

        public KeyRecord build() {
            return new KeyRecord(this);
        }
    }

    private static final class KeyRecordAdapter implements Adapter<KeyRecord, Builder> {

        @Override
        public KeyRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, KeyRecord struct) throws IOException {
            protocol.writeStructBegin("KeyRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private KeyRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "KeyRecord{}";
    }
}
