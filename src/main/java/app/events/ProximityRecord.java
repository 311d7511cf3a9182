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
public final class ProximityRecord implements Struct {
    public static final Adapter<ProximityRecord, Builder> ADAPTER = new ProximityRecordAdapter();

    public static final class Builder {

        public ProximityRecord build() {
            return new ProximityRecord(this);
        }
    }

    private static final class ProximityRecordAdapter implements Adapter<ProximityRecord, Builder> {

        @Override
        public ProximityRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ProximityRecord struct) throws IOException {
            protocol.writeStructBegin("ProximityRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ProximityRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProximityRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ProximityRecord{}";
    }
}
