package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ActiveModel extends EmptyStruct {
    public static final EmptyAdapter<ActiveModel> ADAPTER = new EmptyAdapter<>(ActiveModel::new);
}
