package app.events;

import java.util.Objects;

import protocol.EmptyStruct;

/**
 * A phone call's state (1 = active) and type, as the call detectors report it. Its adapter still
 * reads and writes it as an empty struct: see {@link EmptyStruct}.
 */
public final class CallEvent extends EmptyStruct {
    public static final EmptyAdapter<CallEvent> ADAPTER = new EmptyAdapter<>(CallEvent::new);

    public final Byte callState;
    public final Byte callType;

    public CallEvent() {
        this(null, null);
    }

    public CallEvent(Byte callState, Byte callType) {
        this.callState = callState;
        this.callType = callType;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Objects.equals(callState, ((CallEvent) other).callState)
                && Objects.equals(callType, ((CallEvent) other).callType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(callState, callType);
    }

    @Override
    public String toString() {
        return "CallEvent{call_state=" + callState + ", call_type=" + callType + "}";
    }
}
