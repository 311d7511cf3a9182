package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AudioRecord extends EmptyStruct {
    public static final EmptyAdapter<AudioRecord> ADAPTER = new EmptyAdapter<>(AudioRecord::new);
}
