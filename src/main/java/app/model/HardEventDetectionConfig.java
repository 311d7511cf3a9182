package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class HardEventDetectionConfig extends EmptyStruct {
    public static final EmptyAdapter<HardEventDetectionConfig> ADAPTER = new EmptyAdapter<>(HardEventDetectionConfig::new);
}
