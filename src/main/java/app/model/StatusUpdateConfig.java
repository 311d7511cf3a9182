package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class StatusUpdateConfig extends EmptyStruct {
    public static final EmptyAdapter<StatusUpdateConfig> ADAPTER = new EmptyAdapter<>(StatusUpdateConfig::new);
}
