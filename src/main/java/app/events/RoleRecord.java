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
public final class RoleRecord implements Struct {
    public static final Adapter<RoleRecord, Builder> ADAPTER = new RoleRecordAdapter();

    public static final class Builder {

        public RoleRecord build() {
            return new RoleRecord(this);
        }
    }

    private static final class RoleRecordAdapter implements Adapter<RoleRecord, Builder> {

        @Override
        public RoleRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, RoleRecord struct) throws IOException {
            protocol.writeStructBegin("RoleRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private RoleRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoleRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "RoleRecord{}";
    }
}
