package movement;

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
public final class RunningProperties implements Struct {
    public static final Adapter<RunningProperties, Builder> ADAPTER = new RunningPropertiesAdapter();

    public static final class Builder {

        public RunningProperties build() {
            return new RunningProperties(this);
        }
    }

    private static final class RunningPropertiesAdapter implements Adapter<RunningProperties, Builder> {

        @Override
        public RunningProperties read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, RunningProperties struct) throws IOException {
            protocol.writeStructBegin("RunningProperties");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private RunningProperties(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RunningProperties;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "RunningProperties{}";
    }
}
