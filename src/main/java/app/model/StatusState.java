package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class StatusState extends EmptyStruct {
    public static final EmptyAdapter<StatusState> ADAPTER = new EmptyAdapter<>(StatusState::new);
}
