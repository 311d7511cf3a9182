package app.events;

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
public final class CrashEvent implements Struct {
    public static final Adapter<CrashEvent, Builder> ADAPTER = new CrashEventAdapter();

    public static final class Builder {

        public CrashEvent build() {
            return new CrashEvent(this);
        }
    }

    private static final class CrashEventAdapter implements Adapter<CrashEvent, Builder> {

        @Override
        public CrashEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, CrashEvent struct) throws IOException {
            protocol.writeStructBegin("CrashEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private CrashEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CrashEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "CrashEvent{}";
    }
}
