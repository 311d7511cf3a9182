package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TripProfileEvent extends EmptyStruct {
    public static final EmptyAdapter<TripProfileEvent> ADAPTER = new EmptyAdapter<>(TripProfileEvent::new);
}
