package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AccelerometerInfo extends EmptyStruct {
    public static final EmptyAdapter<AccelerometerInfo> ADAPTER = new EmptyAdapter<>(AccelerometerInfo::new);
}
