package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class CrashEvent extends EmptyStruct {
    public static final EmptyAdapter<CrashEvent> ADAPTER = new EmptyAdapter<>(CrashEvent::new);
}
