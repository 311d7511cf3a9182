package movement;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class RunningProperties extends EmptyStruct {
    public static final EmptyAdapter<RunningProperties> ADAPTER = new EmptyAdapter<>(RunningProperties::new);
}
