package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AppConfigChangeEvent extends EmptyStruct {
    public static final EmptyAdapter<AppConfigChangeEvent> ADAPTER = new EmptyAdapter<>(AppConfigChangeEvent::new);
}
