package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class Hub extends EmptyStruct {
    public static final EmptyAdapter<Hub> ADAPTER = new EmptyAdapter<>(Hub::new);
}
