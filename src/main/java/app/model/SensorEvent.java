package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class SensorEvent extends EmptyStruct {
    public static final EmptyAdapter<SensorEvent> ADAPTER = new EmptyAdapter<>(SensorEvent::new);
}
