package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class StationaryConfiguration extends EmptyStruct {
    public static final EmptyAdapter<StationaryConfiguration> ADAPTER = new EmptyAdapter<>(StationaryConfiguration::new);
}
