package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ExternalEvent extends EmptyStruct {
    public static final EmptyAdapter<ExternalEvent> ADAPTER = new EmptyAdapter<>(ExternalEvent::new);
}
