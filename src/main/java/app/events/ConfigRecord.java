package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ConfigRecord extends EmptyStruct {
    public static final EmptyAdapter<ConfigRecord> ADAPTER = new EmptyAdapter<>(ConfigRecord::new);
}
