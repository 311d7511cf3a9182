package movement;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class UnknownProperties extends EmptyStruct {
    public static final EmptyAdapter<UnknownProperties> ADAPTER = new EmptyAdapter<>(UnknownProperties::new);
}
