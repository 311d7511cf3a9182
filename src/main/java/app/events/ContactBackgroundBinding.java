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
public final class ContactBackgroundBinding implements Struct {
    public static final Adapter<ContactBackgroundBinding, Builder> ADAPTER = new ContactBackgroundBindingAdapter();

    public static final class Builder {

        public ContactBackgroundBinding build() {
            return new ContactBackgroundBinding(this);
        }
    }

    private static final class ContactBackgroundBindingAdapter implements Adapter<ContactBackgroundBinding, Builder> {

        @Override
        public ContactBackgroundBinding read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ContactBackgroundBinding struct) throws IOException {
            protocol.writeStructBegin("ContactBackgroundBinding");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ContactBackgroundBinding(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContactBackgroundBinding;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ContactBackgroundBinding{}";
    }
}
