package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class SpeechSegment extends EmptyStruct {
    public static final EmptyAdapter<SpeechSegment> ADAPTER = new EmptyAdapter<>(SpeechSegment::new);
}
