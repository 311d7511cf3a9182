package movement;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class StationaryProperties extends EmptyStruct {
    public static final EmptyAdapter<StationaryProperties> ADAPTER = new EmptyAdapter<>(StationaryProperties::new);
}
