package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AccelerometerSeries extends EmptyStruct {
    public static final EmptyAdapter<AccelerometerSeries> ADAPTER = new EmptyAdapter<>(AccelerometerSeries::new);
}
