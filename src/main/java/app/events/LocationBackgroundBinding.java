package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class LocationBackgroundBinding extends EmptyStruct {
    public static final EmptyAdapter<LocationBackgroundBinding> ADAPTER = new EmptyAdapter<>(LocationBackgroundBinding::new);
}
