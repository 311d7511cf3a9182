package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class LabelRecord extends EmptyStruct {
    public static final EmptyAdapter<LabelRecord> ADAPTER = new EmptyAdapter<>(LabelRecord::new);
}
