package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class SensorData extends EmptyStruct {
    public static final EmptyAdapter<SensorData> ADAPTER = new EmptyAdapter<>(SensorData::new);
}
