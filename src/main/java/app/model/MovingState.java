package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class MovingState extends EmptyStruct {
    public static final EmptyAdapter<MovingState> ADAPTER = new EmptyAdapter<>(MovingState::new);
}
