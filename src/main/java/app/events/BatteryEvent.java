package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class BatteryEvent extends EmptyStruct {
    public static final EmptyAdapter<BatteryEvent> ADAPTER = new EmptyAdapter<>(BatteryEvent::new);
}
