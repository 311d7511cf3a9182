package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class PhoneUsageEvaluationEvent extends EmptyStruct {
    public static final EmptyAdapter<PhoneUsageEvaluationEvent> ADAPTER = new EmptyAdapter<>(PhoneUsageEvaluationEvent::new);
}
