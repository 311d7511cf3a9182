package app.segment;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class UserSegments extends EmptyStruct {
    public static final EmptyAdapter<UserSegments> ADAPTER = new EmptyAdapter<>(UserSegments::new);
}
