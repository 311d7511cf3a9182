package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ImageRecord extends EmptyStruct {
    public static final EmptyAdapter<ImageRecord> ADAPTER = new EmptyAdapter<>(ImageRecord::new);
}
