package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class BatteryRecord extends EmptyStruct {
    public static final EmptyAdapter<BatteryRecord> ADAPTER = new EmptyAdapter<>(BatteryRecord::new);
}
