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
public final class AppRecord implements Struct {
    public static final Adapter<AppRecord, Builder> ADAPTER = new AppRecordAdapter();

    public static final class Builder {

        public AppRecord build() {
            return new AppRecord(this);
        }
    }

    private static final class AppRecordAdapter implements Adapter<AppRecord, Builder> {

        @Override
        public AppRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AppRecord struct) throws IOException {
            protocol.writeStructBegin("AppRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AppRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AppRecord{}";
    }
}
