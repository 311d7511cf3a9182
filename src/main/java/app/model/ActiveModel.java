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
public final class ActiveModel implements Struct {
    public static final Adapter<ActiveModel, Builder> ADAPTER = new ActiveModelAdapter();

    public static final class Builder {

        public ActiveModel build() {
            return new ActiveModel(this);
        }
    }

    private static final class ActiveModelAdapter implements Adapter<ActiveModel, Builder> {

        @Override
        public ActiveModel read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ActiveModel struct) throws IOException {
            protocol.writeStructBegin("ActiveModel");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ActiveModel(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ActiveModel;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ActiveModel{}";
    }
}
