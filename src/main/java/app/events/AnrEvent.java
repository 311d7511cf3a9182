package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AnrEvent extends EmptyStruct {
    public static final EmptyAdapter<AnrEvent> ADAPTER = new EmptyAdapter<>(AnrEvent::new);
}
