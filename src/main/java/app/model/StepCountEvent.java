package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class StepCountEvent extends EmptyStruct {
    public static final EmptyAdapter<StepCountEvent> ADAPTER = new EmptyAdapter<>(StepCountEvent::new);
}
