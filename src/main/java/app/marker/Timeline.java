package app.marker;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class Timeline extends EmptyStruct {
    public static final EmptyAdapter<Timeline> ADAPTER = new EmptyAdapter<>(Timeline::new);
}
