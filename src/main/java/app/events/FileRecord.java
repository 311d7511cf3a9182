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
public final class FileRecord implements Struct {
    public static final Adapter<FileRecord, Builder> ADAPTER = new FileRecordAdapter();

    public static final class Builder {

        public FileRecord build() {
            return new FileRecord(this);
        }
    }

    private static final class FileRecordAdapter implements Adapter<FileRecord, Builder> {

        @Override
        public FileRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, FileRecord struct) throws IOException {
            protocol.writeStructBegin("FileRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private FileRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FileRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "FileRecord{}";
    }
}
