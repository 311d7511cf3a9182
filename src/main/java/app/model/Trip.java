package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class Trip extends EmptyStruct {
    public static final EmptyAdapter<Trip> ADAPTER = new EmptyAdapter<>(Trip::new);
}
