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
public final class AccelerationPeak implements Struct {
    public static final Adapter<AccelerationPeak, Builder> ADAPTER = new AccelerationPeakAdapter();

    public static final class Builder {

        public AccelerationPeak build() {
            return new AccelerationPeak(this);
        }
    }

    private static final class AccelerationPeakAdapter implements Adapter<AccelerationPeak, Builder> {

        @Override
        public AccelerationPeak read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AccelerationPeak struct) throws IOException {
            protocol.writeStructBegin("AccelerationPeak");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AccelerationPeak(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AccelerationPeak;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AccelerationPeak{}";
    }
}
