package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class LightRecord extends EmptyStruct {
    public static final EmptyAdapter<LightRecord> ADAPTER = new EmptyAdapter<>(LightRecord::new);
}
