package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class KeyRecord extends EmptyStruct {
    public static final EmptyAdapter<KeyRecord> ADAPTER = new EmptyAdapter<>(KeyRecord::new);
}
