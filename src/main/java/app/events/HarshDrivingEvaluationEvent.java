package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class HarshDrivingEvaluationEvent extends EmptyStruct {
    public static final EmptyAdapter<HarshDrivingEvaluationEvent> ADAPTER = new EmptyAdapter<>(HarshDrivingEvaluationEvent::new);
}
