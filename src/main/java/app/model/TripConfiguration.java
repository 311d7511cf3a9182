package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TripConfiguration extends EmptyStruct {
    public static final EmptyAdapter<TripConfiguration> ADAPTER = new EmptyAdapter<>(TripConfiguration::new);
}
