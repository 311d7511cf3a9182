package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AppForegroundSessionEvent extends EmptyStruct {
    public static final EmptyAdapter<AppForegroundSessionEvent> ADAPTER = new EmptyAdapter<>(AppForegroundSessionEvent::new);
}
