package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class MotionActivityEvent extends EmptyStruct {
    public static final EmptyAdapter<MotionActivityEvent> ADAPTER = new EmptyAdapter<>(MotionActivityEvent::new);
}
