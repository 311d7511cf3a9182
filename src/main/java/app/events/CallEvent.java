package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class CallEvent extends EmptyStruct {
    public static final EmptyAdapter<CallEvent> ADAPTER = new EmptyAdapter<>(CallEvent::new);
}
