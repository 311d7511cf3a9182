package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class OnFootState extends EmptyStruct {
    public static final EmptyAdapter<OnFootState> ADAPTER = new EmptyAdapter<>(OnFootState::new);
}
