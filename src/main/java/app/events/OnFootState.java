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
public final class OnFootState implements Struct {
    public static final Adapter<OnFootState, Builder> ADAPTER = new OnFootStateAdapter();

    public static final class Builder {

        public OnFootState build() {
            return new OnFootState(this);
        }
    }

    private static final class OnFootStateAdapter implements Adapter<OnFootState, Builder> {

        @Override
        public OnFootState read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, OnFootState struct) throws IOException {
            protocol.writeStructBegin("OnFootState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private OnFootState(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OnFootState;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "OnFootState{}";
    }
}
