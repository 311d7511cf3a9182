package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ContactBackgroundBinding extends EmptyStruct {
    public static final EmptyAdapter<ContactBackgroundBinding> ADAPTER = new EmptyAdapter<>(ContactBackgroundBinding::new);
}
