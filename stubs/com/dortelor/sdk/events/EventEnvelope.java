/* Stand-in for the telematics SDK's com.dortelor.sdk.events.EventEnvelope: one event as handed to an event handler, with the time it was recorded. */
package com.dortelor.sdk.events;

public class EventEnvelope<T> {

    private final T event;
    private final long time;

    public EventEnvelope(T event, long time) {
        this.event = event;
        this.time = time;
    }

    public T getEvent() {
        return event;
    }

    public long getTime() {
        return time;
    }
}
