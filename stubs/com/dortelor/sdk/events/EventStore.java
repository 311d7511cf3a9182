/* Stand-in for the telematics SDK's com.dortelor.sdk.events.EventStore: the SDK's on-device event history. The stand-in keeps none, so it reports itself disabled and finds nothing. */
package com.dortelor.sdk.events;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.sdk.util.ItemPredicate;
import com.dortelor.sdk.util.Optional;

import java.util.List;

import app.events.Event;

public class EventStore {

    /** A stored event found by a search: its class, when it started and how far back it counts. */
    public abstract static class EventMatch {
        public abstract String getEventClass();

        public abstract long getStartTime();

        public abstract long getWindow();

        public abstract Event resolve(EventScope scope);
    }

    public boolean isEnabled() {
        return false;
    }

    /** The latest event of the type up to the time that the predicate accepts. */
    public Optional<Event> findEvent(Class<? extends Struct> type, long upTo, ItemPredicate<Event> predicate) {
        return Optional.empty();
    }

    /** The latest event of one of the types, started before the bound when one is given. */
    public Optional<EventMatch> findMatching(List<Class<? extends Struct>> types, Long before) {
        return Optional.empty();
    }

    public Optional<EventMatch> findLatest(Class<? extends Struct> type, long upTo, boolean includeOngoing) {
        return Optional.empty();
    }
}
