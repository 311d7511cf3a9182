package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class FlagState extends EmptyStruct {
    public static final EmptyAdapter<FlagState> ADAPTER = new EmptyAdapter<>(FlagState::new);
}
