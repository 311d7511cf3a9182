package screenmodel;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class PowerMode extends EmptyStruct {
    public static final EmptyAdapter<PowerMode> ADAPTER = new EmptyAdapter<>(PowerMode::new);
}
