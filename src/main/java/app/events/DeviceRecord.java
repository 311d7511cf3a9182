package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class DeviceRecord extends EmptyStruct {
    public static final EmptyAdapter<DeviceRecord> ADAPTER = new EmptyAdapter<>(DeviceRecord::new);
}
