package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class DebugRecord extends EmptyStruct {
    public static final EmptyAdapter<DebugRecord> ADAPTER = new EmptyAdapter<>(DebugRecord::new);
}
