package protocol;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;
import java.util.function.Supplier;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Base of the structs that no caller fills yet: they have no fields, so reading passes over
 * whatever fields arrive and writing emits an empty struct.
 */
public abstract class EmptyStruct implements b_2 {

    /** Reads and writes one empty struct type, under both the full and the shrunk adapter names. */
    public static final class EmptyAdapter<T extends EmptyStruct> implements a_2<T, Void> {
        private final Supplier<T> factory;

        public EmptyAdapter(Supplier<T> factory) {
            this.factory = factory;
        }

        @Override
        public T b(ThriftProtocol protocol) throws IOException {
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
            return factory.get();
        }

        @Override
        public void a(ThriftProtocol protocol, T struct) throws IOException {
            protocol.writeStructBegin(struct.getClass().getSimpleName());
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{}";
    }
}
