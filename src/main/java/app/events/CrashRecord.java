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
public final class CrashRecord implements Struct {
    public static final Adapter<CrashRecord, Builder> ADAPTER = new CrashRecordAdapter();

    public static final class Builder {

        public CrashRecord build() {
            return new CrashRecord(this);
        }
    }

    private static final class CrashRecordAdapter implements Adapter<CrashRecord, Builder> {

        @Override
        public CrashRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, CrashRecord struct) throws IOException {
            protocol.writeStructBegin("CrashRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private CrashRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CrashRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "CrashRecord{}";
    }
}
