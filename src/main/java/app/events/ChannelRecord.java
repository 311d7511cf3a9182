package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ChannelRecord extends EmptyStruct {
    public static final EmptyAdapter<ChannelRecord> ADAPTER = new EmptyAdapter<>(ChannelRecord::new);
}
