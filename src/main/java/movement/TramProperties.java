package movement;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TramProperties extends EmptyStruct {
    public static final EmptyAdapter<TramProperties> ADAPTER = new EmptyAdapter<>(TramProperties::new);
}
