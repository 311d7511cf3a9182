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
public final class AppForegroundSession implements Struct {
    public static final Adapter<AppForegroundSession, Builder> ADAPTER = new AppForegroundSessionAdapter();

    public static final class Builder {

        public AppForegroundSession build() {
            return new AppForegroundSession(this);
        }
    }

    private static final class AppForegroundSessionAdapter implements Adapter<AppForegroundSession, Builder> {

        @Override
        public AppForegroundSession read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AppForegroundSession struct) throws IOException {
            protocol.writeStructBegin("AppForegroundSession");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AppForegroundSession(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppForegroundSession;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AppForegroundSession{}";
    }
}
