package movement;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TrainProperties extends EmptyStruct {
    public static final EmptyAdapter<TrainProperties> ADAPTER = new EmptyAdapter<>(TrainProperties::new);
}
