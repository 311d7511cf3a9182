package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TripProfilingConfiguration extends EmptyStruct {
    public static final EmptyAdapter<TripProfilingConfiguration> ADAPTER = new EmptyAdapter<>(TripProfilingConfiguration::new);
}
