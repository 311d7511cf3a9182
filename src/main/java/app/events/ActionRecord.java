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
public final class ActionRecord implements Struct {
    public static final Adapter<ActionRecord, Builder> ADAPTER = new ActionRecordAdapter();

    public static final class Builder {

        public ActionRecord build() {
            return new ActionRecord(this);
        }
    }

    private static final class ActionRecordAdapter implements Adapter<ActionRecord, Builder> {

        @Override
        public ActionRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ActionRecord struct) throws IOException {
            protocol.writeStructBegin("ActionRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ActionRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ActionRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ActionRecord{}";
    }
}
