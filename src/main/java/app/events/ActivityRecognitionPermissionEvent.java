package app.events;

import protocol.EmptyStruct;

/** Struct that no caller fills yet: see {@link EmptyStruct}. */
public final class ActivityRecognitionPermissionEvent extends EmptyStruct {
    public static final EmptyAdapter<ActivityRecognitionPermissionEvent> ADAPTER = new EmptyAdapter<>(ActivityRecognitionPermissionEvent::new);
}
