package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class GeofenceEvent extends EmptyStruct {
    public static final EmptyAdapter<GeofenceEvent> ADAPTER = new EmptyAdapter<>(GeofenceEvent::new);
}
