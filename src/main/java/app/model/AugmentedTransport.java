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
public final class AugmentedTransport implements Struct {
    public static final Adapter<AugmentedTransport, Builder> ADAPTER = new AugmentedTransportAdapter();

    public static final class Builder {

        public AugmentedTransport build() {
            return new AugmentedTransport(this);
        }
    }

    private static final class AugmentedTransportAdapter implements Adapter<AugmentedTransport, Builder> {

        @Override
        public AugmentedTransport read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AugmentedTransport struct) throws IOException {
            protocol.writeStructBegin("AugmentedTransport");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AugmentedTransport(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AugmentedTransport;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AugmentedTransport{}";
    }
}
