package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class StationaryEvent extends EmptyStruct {
    public static final EmptyAdapter<StationaryEvent> ADAPTER = new EmptyAdapter<>(StationaryEvent::new);
}
