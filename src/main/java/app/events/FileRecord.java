package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class FileRecord extends EmptyStruct {
    public static final EmptyAdapter<FileRecord> ADAPTER = new EmptyAdapter<>(FileRecord::new);
}
