package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class SensorId extends EmptyStruct {
    public static final EmptyAdapter<SensorId> ADAPTER = new EmptyAdapter<>(SensorId::new);
}
