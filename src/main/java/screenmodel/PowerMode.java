package screenmodel;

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
public final class PowerMode implements Struct {
    public static final Adapter<PowerMode, Builder> ADAPTER = new PowerModeAdapter();

    public static final class Builder {

        public PowerMode build() {
            return new PowerMode(this);
        }
    }

    private static final class PowerModeAdapter implements Adapter<PowerMode, Builder> {

        @Override
        public PowerMode read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, PowerMode struct) throws IOException {
            protocol.writeStructBegin("PowerMode");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private PowerMode(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PowerMode;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "PowerMode{}";
    }
}
