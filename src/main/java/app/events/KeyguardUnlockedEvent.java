/*
 * Models an event with no fields and moves it to and from a Thrift protocol stream through the
 * static ADAPTER. A read goes from Adapter.b, which supplies a new Builder, into readStruct.
 * readStruct throws away any fields it meets until the stop marker and then builds. Writing emits
 * just an empty struct. All instances count as equal and share one hash.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.ThriftProtocol;

public final class KeyguardUnlockedEvent implements b_2 {
    /**
     * Because Adapter holds no state, this single static instance is reused by every caller.
     */
    public static final a_2<KeyguardUnlockedEvent, Builder> ADAPTER = new Adapter();

    public static final class Builder {

        public KeyguardUnlockedEvent build() {
            return new KeyguardUnlockedEvent(this);
        }
    }

    private static final class Adapter implements a_2<KeyguardUnlockedEvent, Builder> {
        private Adapter() {
        }

        @Override
        public KeyguardUnlockedEvent b(ThriftProtocol thriftProtocol) throws IOException {
            return readStruct(thriftProtocol, new Builder());
        }

        public KeyguardUnlockedEvent readStruct(ThriftProtocol thriftProtocol, Builder builder) throws IOException {
            thriftProtocol.readStructBegin();
            // The struct has no fields; every field read is passed over until the stop marker.
            while (true) {
                byte typeId = thriftProtocol.readFieldBegin().typeId;
                if (typeId != (byte) 0) {
                    ProtocolUtil.skip(thriftProtocol, typeId);
                    thriftProtocol.readFieldEnd();
                } else {
                    thriftProtocol.readStructEnd();
                    return builder.build();
                }
            }
        }

        /**
         * Only the struct header and stop marker are written, so the encoded event never contains
         * field data.
         */
        @Override
        public void a(ThriftProtocol thriftProtocol, KeyguardUnlockedEvent keyguardUnlockedEvent) throws IOException {
            thriftProtocol.writeStructBegin("KeyguardUnlockedEvent");
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }
    }

    private KeyguardUnlockedEvent(Builder builder) {
    }

    /**
     * With no fields to compare, any KeyguardUnlockedEvent equals any other; null and unrelated
     * types do not.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (object instanceof KeyguardUnlockedEvent) {
            return true;
        }
        return false;
    }

    /**
     * Fixed value, consistent with equals treating all instances alike, so hashed collections put
     * every instance in the same bucket.
     */
    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "KeyguardUnlockedEvent{}";
    }
}
