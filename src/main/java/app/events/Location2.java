package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class Location2 extends EmptyStruct {
    public static final EmptyAdapter<Location2> ADAPTER = new EmptyAdapter<>(Location2::new);
}
