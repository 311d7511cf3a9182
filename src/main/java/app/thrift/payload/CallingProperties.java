package app.thrift.payload;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class CallingProperties extends EmptyStruct {
    public static final EmptyAdapter<CallingProperties> ADAPTER = new EmptyAdapter<>(CallingProperties::new);
}
