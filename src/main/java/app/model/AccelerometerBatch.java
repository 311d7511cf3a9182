package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AccelerometerBatch extends EmptyStruct {
    public static final EmptyAdapter<AccelerometerBatch> ADAPTER = new EmptyAdapter<>(AccelerometerBatch::new);
}
