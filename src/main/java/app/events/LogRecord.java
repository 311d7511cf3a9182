package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class LogRecord extends EmptyStruct {
    public static final EmptyAdapter<LogRecord> ADAPTER = new EmptyAdapter<>(LogRecord::new);
}
