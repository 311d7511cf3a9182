/*
 * Represents an event with no fields and converts it to and from a protocol stream. The adapter's
 * a method writes only a struct header, a stop marker and the struct end. Its b method passes a
 * new builder to readStruct, which steps past any fields it finds and then builds an empty
 * instance. Because instances carry no state, each one equals every other and all share one hash
 * value.
 */
package app.events;

import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.ThriftProtocol;

public final class StoppedStateEvent implements com.dortelor.com.microsoft.thrifty.b_2 {
    /**
     * Shared codec for this type; it keeps no state between calls.
     */
    public static final com.dortelor.com.microsoft.thrifty.a_2<StoppedStateEvent, StoppedStateEventBuilder> ADAPTER = new StoppedStateEventAdapter();

    private StoppedStateEvent(StoppedStateEventBuilder stoppedStateEventBuilder) {
    }

    private static final class StoppedStateEventAdapter implements com.dortelor.com.microsoft.thrifty.a_2<StoppedStateEvent, StoppedStateEventBuilder> {
        public StoppedStateEvent readStruct(ThriftProtocol thriftProtocol, StoppedStateEventBuilder stoppedStateEventBuilder) throws IOException {
            thriftProtocol.readStructBegin();
            // The struct has no fields; skip everything up to the stop field.
            byte typeId;
            // Fields sent by a peer are tolerated: each one, whatever its id, goes to
            // ProtocolUtil.skip with its type id, and reading ends only at type id 0.
            while ((typeId = thriftProtocol.readFieldBegin().typeId) != 0) {
                ProtocolUtil.skip(thriftProtocol, typeId);
                thriftProtocol.readFieldEnd();
            }
            thriftProtocol.readStructEnd();
            return stoppedStateEventBuilder.build();
        }

        @Override
        public void a(ThriftProtocol thriftProtocol, StoppedStateEvent stoppedStateEvent) throws IOException {
            thriftProtocol.writeStructBegin("StoppedStateEvent");
            // Only the stop marker is written, which is exactly what readStruct's loop ends on.
            thriftProtocol.writeFieldStop();
            thriftProtocol.writeStructEnd();
        }

        @Override
        public StoppedStateEvent b(ThriftProtocol thriftProtocol) throws IOException {
            return readStruct(thriftProtocol, new StoppedStateEventBuilder());
        }
    }

    public static final class StoppedStateEventBuilder {
        public StoppedStateEvent build() {
            return new StoppedStateEvent(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj != null && (obj instanceof StoppedStateEvent));
    }

    @Override
    public int hashCode() {
        // A fixed hash is consistent with equals, which treats every instance as equal.
        return 16777619;
    }

    @Override
    public String toString() {
        return "StoppedStateEvent{}";
    }
}
