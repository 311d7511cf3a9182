package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class FlagValue extends EmptyStruct {
    public static final EmptyAdapter<FlagValue> ADAPTER = new EmptyAdapter<>(FlagValue::new);
}
