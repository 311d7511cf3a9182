/* Stand-in for the telematics SDK's com.dortelor.sdk.events.BootEvent: the SDK's event factory (boot and call events are made here). */
package com.dortelor.sdk.events;

import com.dortelor.com.microsoft.thrifty.Struct;

import app.events.CallEvent;
import app.events.Event;
import app.events.EventProperty;

public class BootEvent {

    /** An SDK event: its kind and the time it happened. */
    public static final class SdkEvent {
        public final String kind;
        public final long time;

        SdkEvent(String kind, long time) {
            this.kind = kind;
            this.time = time;
        }

        @Override
        public String toString() {
            return kind + "@" + time;
        }
    }

    public SdkEvent createBootEvent(long time) {
        return new SdkEvent("BootCompleted", time);
    }

    /** A call event at the given time, stamped as taken in now. */
    public Event.EventBuilder createCallEvent(byte state, byte type, long time) {
        return new Event.EventBuilder()
                .setIngestionTime(System.currentTimeMillis())
                .setEventTime(time)
                .setEventProperty(new EventProperty.Builder().setCallEvent(new CallEvent(state, type)).build());
    }

    /** The struct class of a stored event's class name; null when there is none. */
    public Class<? extends Struct> resolveClass(String className) {
        try {
            return Class.forName(className).asSubclass(Struct.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }
}
