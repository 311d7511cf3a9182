package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class LocationSample extends EmptyStruct {
    public static final EmptyAdapter<LocationSample> ADAPTER = new EmptyAdapter<>(LocationSample::new);
}
