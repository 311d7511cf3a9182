package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TileConfig extends EmptyStruct {
    public static final EmptyAdapter<TileConfig> ADAPTER = new EmptyAdapter<>(TileConfig::new);
}
