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
public final class AccelerationFeatures implements Struct {
    public static final Adapter<AccelerationFeatures, Builder> ADAPTER = new AccelerationFeaturesAdapter();

    public static final class Builder {

        public AccelerationFeatures build() {
            return new AccelerationFeatures(this);
        }
    }

    private static final class AccelerationFeaturesAdapter implements Adapter<AccelerationFeatures, Builder> {

        @Override
        public AccelerationFeatures read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AccelerationFeatures struct) throws IOException {
            protocol.writeStructBegin("AccelerationFeatures");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AccelerationFeatures(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AccelerationFeatures;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AccelerationFeatures{}";
    }
}
