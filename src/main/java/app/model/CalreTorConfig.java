package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class CalreTorConfig extends EmptyStruct {
    public static final EmptyAdapter<CalreTorConfig> ADAPTER = new EmptyAdapter<>(CalreTorConfig::new);
}
