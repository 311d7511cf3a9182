package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class MetroState extends EmptyStruct {
    public static final EmptyAdapter<MetroState> ADAPTER = new EmptyAdapter<>(MetroState::new);
}
