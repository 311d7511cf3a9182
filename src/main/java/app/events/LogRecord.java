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
public final class LogRecord implements Struct {
    public static final Adapter<LogRecord, Builder> ADAPTER = new LogRecordAdapter();

    public static final class Builder {

        public LogRecord build() {
            return new LogRecord(this);
        }
    }

    private static final class LogRecordAdapter implements Adapter<LogRecord, Builder> {

        @Override
        public LogRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, LogRecord struct) throws IOException {
            protocol.writeStructBegin("LogRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private LogRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LogRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "LogRecord{}";
    }
}
