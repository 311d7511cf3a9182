package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TripProfile extends EmptyStruct {
    public static final EmptyAdapter<TripProfile> ADAPTER = new EmptyAdapter<>(TripProfile::new);
}
