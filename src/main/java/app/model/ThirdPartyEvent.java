package app.model;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ThirdPartyEvent extends EmptyStruct {
    public static final EmptyAdapter<ThirdPartyEvent> ADAPTER = new EmptyAdapter<>(ThirdPartyEvent::new);
}
