package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class StatusUpdate extends EmptyStruct {
    public static final EmptyAdapter<StatusUpdate> ADAPTER = new EmptyAdapter<>(StatusUpdate::new);
}
