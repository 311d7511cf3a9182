package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AppForegroundSession extends EmptyStruct {
    public static final EmptyAdapter<AppForegroundSession> ADAPTER = new EmptyAdapter<>(AppForegroundSession::new);
}
