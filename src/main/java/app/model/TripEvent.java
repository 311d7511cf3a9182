package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TripEvent extends EmptyStruct {
    public static final EmptyAdapter<TripEvent> ADAPTER = new EmptyAdapter<>(TripEvent::new);
}
