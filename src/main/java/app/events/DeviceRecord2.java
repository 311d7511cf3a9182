package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class DeviceRecord2 extends EmptyStruct {
    public static final EmptyAdapter<DeviceRecord2> ADAPTER = new EmptyAdapter<>(DeviceRecord2::new);
}
