package movement;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class VehicleProperties extends EmptyStruct {
    public static final EmptyAdapter<VehicleProperties> ADAPTER = new EmptyAdapter<>(VehicleProperties::new);
}
