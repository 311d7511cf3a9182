package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class CrashRecord extends EmptyStruct {
    public static final EmptyAdapter<CrashRecord> ADAPTER = new EmptyAdapter<>(CrashRecord::new);
}
