package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class AugmentedTransport extends EmptyStruct {
    public static final EmptyAdapter<AugmentedTransport> ADAPTER = new EmptyAdapter<>(AugmentedTransport::new);
}
