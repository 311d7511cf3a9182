package movement;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class WalkingProperties extends EmptyStruct {
    public static final EmptyAdapter<WalkingProperties> ADAPTER = new EmptyAdapter<>(WalkingProperties::new);
}
