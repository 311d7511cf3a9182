package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class BootCompleteEvent extends EmptyStruct {
    public static final EmptyAdapter<BootCompleteEvent> ADAPTER = new EmptyAdapter<>(BootCompleteEvent::new);
}
