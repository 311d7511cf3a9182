package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ActivityDetails extends EmptyStruct {
    public static final EmptyAdapter<ActivityDetails> ADAPTER = new EmptyAdapter<>(ActivityDetails::new);
}
