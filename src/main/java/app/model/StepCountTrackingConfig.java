package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class StepCountTrackingConfig extends EmptyStruct {
    public static final EmptyAdapter<StepCountTrackingConfig> ADAPTER = new EmptyAdapter<>(StepCountTrackingConfig::new);
}
