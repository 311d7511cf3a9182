package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AppRecord extends EmptyStruct {
    public static final EmptyAdapter<AppRecord> ADAPTER = new EmptyAdapter<>(AppRecord::new);
}
