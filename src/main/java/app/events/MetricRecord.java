package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class MetricRecord extends EmptyStruct {
    public static final EmptyAdapter<MetricRecord> ADAPTER = new EmptyAdapter<>(MetricRecord::new);
}
