package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ExceptionEvent extends EmptyStruct {
    public static final EmptyAdapter<ExceptionEvent> ADAPTER = new EmptyAdapter<>(ExceptionEvent::new);
}
