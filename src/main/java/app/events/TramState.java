package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TramState extends EmptyStruct {
    public static final EmptyAdapter<TramState> ADAPTER = new EmptyAdapter<>(TramState::new);
}
