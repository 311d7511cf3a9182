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
public final class TileConfig implements Struct {
    public static final Adapter<TileConfig, Builder> ADAPTER = new TileConfigAdapter();

    public static final class Builder {

        public TileConfig build() {
            return new TileConfig(this);
        }
    }

    private static final class TileConfigAdapter implements Adapter<TileConfig, Builder> {

        @Override
        public TileConfig read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, TileConfig struct) throws IOException {
            protocol.writeStructBegin("TileConfig");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private TileConfig(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TileConfig;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "TileConfig{}";
    }
}
