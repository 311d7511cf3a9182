package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ProximityRecord extends EmptyStruct {
    public static final EmptyAdapter<ProximityRecord> ADAPTER = new EmptyAdapter<>(ProximityRecord::new);
}
