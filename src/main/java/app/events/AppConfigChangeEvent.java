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
public final class AppConfigChangeEvent implements Struct {
    public static final Adapter<AppConfigChangeEvent, Builder> ADAPTER = new AppConfigChangeEventAdapter();

    public static final class Builder {

        public AppConfigChangeEvent build() {
            return new AppConfigChangeEvent(this);
        }
    }

    private static final class AppConfigChangeEventAdapter implements Adapter<AppConfigChangeEvent, Builder> {

        @Override
        public AppConfigChangeEvent read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, AppConfigChangeEvent struct) throws IOException {
            protocol.writeStructBegin("AppConfigChangeEvent");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AppConfigChangeEvent(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppConfigChangeEvent;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AppConfigChangeEvent{}";
    }
}
