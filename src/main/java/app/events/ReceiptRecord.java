package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ReceiptRecord extends EmptyStruct {
    public static final EmptyAdapter<ReceiptRecord> ADAPTER = new EmptyAdapter<>(ReceiptRecord::new);
}
