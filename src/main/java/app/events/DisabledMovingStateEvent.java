package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class DisabledMovingStateEvent extends EmptyStruct {
    public static final EmptyAdapter<DisabledMovingStateEvent> ADAPTER = new EmptyAdapter<>(DisabledMovingStateEvent::new);
}
