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
public final class FakeLocation implements Struct {
    public static final Adapter<FakeLocation, Builder> ADAPTER = new FakeLocationAdapter();

    public static final class Builder {

        public FakeLocation build() {
            return new FakeLocation(this);
        }
    }

    private static final class FakeLocationAdapter implements Adapter<FakeLocation, Builder> {

        @Override
        public FakeLocation read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, FakeLocation struct) throws IOException {
            protocol.writeStructBegin("FakeLocation");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private FakeLocation(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FakeLocation;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "FakeLocation{}";
    }
}
