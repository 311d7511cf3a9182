package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class BluetoothRecord extends EmptyStruct {
    public static final EmptyAdapter<BluetoothRecord> ADAPTER = new EmptyAdapter<>(BluetoothRecord::new);
}
