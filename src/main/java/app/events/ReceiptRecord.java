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
public final class ReceiptRecord implements Struct {
    public static final Adapter<ReceiptRecord, Builder> ADAPTER = new ReceiptRecordAdapter();

    public static final class Builder {

        public ReceiptRecord build() {
            return new ReceiptRecord(this);
        }
    }

    private static final class ReceiptRecordAdapter implements Adapter<ReceiptRecord, Builder> {

        @Override
        public ReceiptRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ReceiptRecord struct) throws IOException {
            protocol.writeStructBegin("ReceiptRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ReceiptRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReceiptRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ReceiptRecord{}";
    }
}
