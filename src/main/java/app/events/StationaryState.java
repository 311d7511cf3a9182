package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class StationaryState extends EmptyStruct {
    public static final EmptyAdapter<StationaryState> ADAPTER = new EmptyAdapter<>(StationaryState::new);
}
