package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TripProfileComplete extends EmptyStruct {
    public static final EmptyAdapter<TripProfileComplete> ADAPTER = new EmptyAdapter<>(TripProfileComplete::new);
}
