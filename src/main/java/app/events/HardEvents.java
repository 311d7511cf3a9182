package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class HardEvents extends EmptyStruct {
    public static final EmptyAdapter<HardEvents> ADAPTER = new EmptyAdapter<>(HardEvents::new);
}
