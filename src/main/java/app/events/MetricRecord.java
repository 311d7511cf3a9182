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
public final class MetricRecord implements Struct {
    public static final Adapter<MetricRecord, Builder> ADAPTER = new MetricRecordAdapter();

    public static final class Builder {

        public MetricRecord build() {
            return new MetricRecord(this);
        }
    }

    private static final class MetricRecordAdapter implements Adapter<MetricRecord, Builder> {

        @Override
        public MetricRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, MetricRecord struct) throws IOException {
            protocol.writeStructBegin("MetricRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private MetricRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MetricRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "MetricRecord{}";
    }
}
