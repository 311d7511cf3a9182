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
public final class AccelerometerInfo implements Struct {
    public static final Adapter<AccelerometerInfo, Builder> ADAPTER = new AccelerometerInfoAdapter();

    public static final class Builder {

        public AccelerometerInfo build() {
            return new AccelerometerInfo(this);
        }
    }

    private static final class AccelerometerInfoAdapter implements Adapter<AccelerometerInfo, Builder> {

        @Override
        public AccelerometerInfo read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AccelerometerInfo struct) throws IOException {
            protocol.writeStructBegin("AccelerometerInfo");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AccelerometerInfo(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AccelerometerInfo;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AccelerometerInfo{}";
    }
}
