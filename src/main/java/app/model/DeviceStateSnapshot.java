package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class DeviceStateSnapshot extends EmptyStruct {
    public static final EmptyAdapter<DeviceStateSnapshot> ADAPTER = new EmptyAdapter<>(DeviceStateSnapshot::new);
}
