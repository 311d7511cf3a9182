package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class MotionRecord extends EmptyStruct {
    public static final EmptyAdapter<MotionRecord> ADAPTER = new EmptyAdapter<>(MotionRecord::new);
}
