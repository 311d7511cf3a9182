package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class FakeLocation extends EmptyStruct {
    public static final EmptyAdapter<FakeLocation> ADAPTER = new EmptyAdapter<>(FakeLocation::new);
}
