package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AccelerationFeatures extends EmptyStruct {
    public static final EmptyAdapter<AccelerationFeatures> ADAPTER = new EmptyAdapter<>(AccelerationFeatures::new);
}
