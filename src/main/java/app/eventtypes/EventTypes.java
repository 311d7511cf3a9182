package app.eventtypes;

import com.dortelor.com.microsoft.thrifty.Struct;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.events.BatteryRecord;
import app.events.MovingStateEvent;
import app.events.UnconfirmedMovingStateEvent;
import app.events.UnknownStateEvent;

/** The event types a call detector's window of required events may start with. */
public final class EventTypes {

    public static final List<Class<? extends Struct>> eventTypes = Collections.unmodifiableList(Arrays.asList(
            MovingStateEvent.class, BatteryRecord.class, UnknownStateEvent.class, UnconfirmedMovingStateEvent.class));

    private EventTypes() {
    }
}
