package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ScreenEvent extends EmptyStruct {
    public static final EmptyAdapter<ScreenEvent> ADAPTER = new EmptyAdapter<>(ScreenEvent::new);
}
