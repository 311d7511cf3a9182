package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ActionRecord extends EmptyStruct {
    public static final EmptyAdapter<ActionRecord> ADAPTER = new EmptyAdapter<>(ActionRecord::new);
}
