package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class TokenRecord extends EmptyStruct {
    public static final EmptyAdapter<TokenRecord> ADAPTER = new EmptyAdapter<>(TokenRecord::new);
}
