package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class Metadata extends EmptyStruct {
    public static final EmptyAdapter<Metadata> ADAPTER = new EmptyAdapter<>(Metadata::new);
}
