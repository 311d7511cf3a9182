package app.model;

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
public final class AccelerometerBatch implements Struct {
    public static final Adapter<AccelerometerBatch, Builder> ADAPTER = new AccelerometerBatchAdapter();

    public static final class Builder {

        public AccelerometerBatch build() {
            return new AccelerometerBatch(this);
        }
    }

    private static final class AccelerometerBatchAdapter implements Adapter<AccelerometerBatch, Builder> {

        @Override
        public AccelerometerBatch read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AccelerometerBatch struct) throws IOException {
            protocol.writeStructBegin("AccelerometerBatch");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AccelerometerBatch(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AccelerometerBatch;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AccelerometerBatch{}";
    }
}
