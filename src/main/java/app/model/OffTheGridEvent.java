package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class OffTheGridEvent extends EmptyStruct {
    public static final EmptyAdapter<OffTheGridEvent> ADAPTER = new EmptyAdapter<>(OffTheGridEvent::new);
}
