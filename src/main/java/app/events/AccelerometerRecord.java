package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AccelerometerRecord extends EmptyStruct {
    public static final EmptyAdapter<AccelerometerRecord> ADAPTER = new EmptyAdapter<>(AccelerometerRecord::new);
}
