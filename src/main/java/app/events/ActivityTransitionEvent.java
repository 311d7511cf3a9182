package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ActivityTransitionEvent extends EmptyStruct {
    public static final EmptyAdapter<ActivityTransitionEvent> ADAPTER = new EmptyAdapter<>(ActivityTransitionEvent::new);
}
