package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class DeviceConfig extends EmptyStruct {
    public static final EmptyAdapter<DeviceConfig> ADAPTER = new EmptyAdapter<>(DeviceConfig::new);
}
