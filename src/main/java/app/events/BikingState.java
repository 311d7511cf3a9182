package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class BikingState extends EmptyStruct {
    public static final EmptyAdapter<BikingState> ADAPTER = new EmptyAdapter<>(BikingState::new);
}
