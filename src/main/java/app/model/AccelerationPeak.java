package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AccelerationPeak extends EmptyStruct {
    public static final EmptyAdapter<AccelerationPeak> ADAPTER = new EmptyAdapter<>(AccelerationPeak::new);
}
