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
public final class AccelerometerSeries implements Struct {
    public static final Adapter<AccelerometerSeries, Builder> ADAPTER = new AccelerometerSeriesAdapter();

    public static final class Builder {

        public AccelerometerSeries build() {
            return new AccelerometerSeries(this);
        }
    }

    private static final class AccelerometerSeriesAdapter implements Adapter<AccelerometerSeries, Builder> {

        @Override
        public AccelerometerSeries read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AccelerometerSeries struct) throws IOException {
            protocol.writeStructBegin("AccelerometerSeries");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AccelerometerSeries(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AccelerometerSeries;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AccelerometerSeries{}";
    }
}
