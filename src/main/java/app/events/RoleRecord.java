package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class RoleRecord extends EmptyStruct {
    public static final EmptyAdapter<RoleRecord> ADAPTER = new EmptyAdapter<>(RoleRecord::new);
}
