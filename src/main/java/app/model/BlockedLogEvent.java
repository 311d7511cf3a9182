package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class BlockedLogEvent extends EmptyStruct {
    public static final EmptyAdapter<BlockedLogEvent> ADAPTER = new EmptyAdapter<>(BlockedLogEvent::new);
}
