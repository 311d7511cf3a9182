package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class BatteryLevelState extends EmptyStruct {
    public static final EmptyAdapter<BatteryLevelState> ADAPTER = new EmptyAdapter<>(BatteryLevelState::new);
}
