package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class SensorPropertyValue extends EmptyStruct {
    public static final EmptyAdapter<SensorPropertyValue> ADAPTER = new EmptyAdapter<>(SensorPropertyValue::new);
}
