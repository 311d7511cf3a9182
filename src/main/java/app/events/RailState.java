package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class RailState extends EmptyStruct {
    public static final EmptyAdapter<RailState> ADAPTER = new EmptyAdapter<>(RailState::new);
}
