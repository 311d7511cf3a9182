package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AlarmRecord extends EmptyStruct {
    public static final EmptyAdapter<AlarmRecord> ADAPTER = new EmptyAdapter<>(AlarmRecord::new);
}
