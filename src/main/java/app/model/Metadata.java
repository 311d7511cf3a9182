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
public final class Metadata implements Struct {
    public static final Adapter<Metadata, Builder> ADAPTER = new MetadataAdapter();

    public static final class Builder {

        public Metadata build() {
            return new Metadata(this);
        }
    }

    private static final class MetadataAdapter implements Adapter<Metadata, Builder> {

        @Override
        public Metadata read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, Metadata struct) throws IOException {
            protocol.writeStructBegin("Metadata");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private Metadata(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Metadata;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "Metadata{}";
    }
}
