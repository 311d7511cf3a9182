package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AlarmEvent extends EmptyStruct {
    public static final EmptyAdapter<AlarmEvent> ADAPTER = new EmptyAdapter<>(AlarmEvent::new);
}
