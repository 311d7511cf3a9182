/*
 * Shared base that works out which stored events a call detector needs, as a map from event class
 * to a long value. getRequiredEvents asks findStartEvent for the match the event store returns
 * among EventTypes.eventTypes and keeps it only when its class resolves to one of four supported
 * types. A MovingStateEvent may be swapped for an unknown or unconfirmed moving state found by a
 * second lookup from its start time. The latest active CallEvent of the subclass's call type is
 * added if it happened at or after that start event.
 */
package app.velbevia;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.events.EventStore;
import com.dortelor.sdk.util.ItemPredicate;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.TimeUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.events.BatteryRecord;
import app.events.CallEvent;
import app.events.Event;
import app.events.MovingStateEvent;
import app.events.UnconfirmedMovingStateEvent;
import app.events.UnknownStateEvent;
import app.eventtypes.EventTypes;

abstract class BaseCallDetector implements CallDetector {
    private final TimeUtil clock;
    private final BootEvent eventFactory;
    private final EventStore eventConfig;

    BaseCallDetector(
            TimeUtil contextData,
            BootEvent eventFactory,
            EventStore callConfig) {
        this.clock = contextData;
        this.eventFactory = eventFactory;
        this.eventConfig = callConfig;
    }

    /**
     * Class equality decides membership, so a subclass of a listed type is rejected.
     */
    private boolean isSupportedEvent(Class<? extends Struct> eventType) {
        List<Class<? extends Struct>> supportedEventTypes = Arrays.asList(
                MovingStateEvent.class,
                BatteryRecord.class,
                UnknownStateEvent.class,
                UnconfirmedMovingStateEvent.class);
        return supportedEventTypes.contains(eventType);
    }

    /**
     * Searches stored CallEvent records up to now for one whose call type equals the given byte.
     * Records without a call event or a call type are skipped, and null is returned when nothing
     * matches.
     */
    Event findCallState(final byte callType) {
        Optional<Event> latest = eventConfig.findEvent(CallEvent.class, clock.now(),
                new ItemPredicate<Event>() {
                    @Override
                    public boolean apply(Event event) {
                        CallEvent settingsEvent = event.eventProperty.callEvent;
                        return settingsEvent != null
                                && settingsEvent.callType != null
                                && settingsEvent.callType == callType;
                    }
                });

        if (latest.isPresent()) {
            return latest.get();
        }

        return null;
    }

    /**
     * Only callState 1 counts as active; a missing call event counts as inactive.
     */
    boolean isActiveCall(Event callEvent) {
        CallEvent event = callEvent.eventProperty.callEvent;
        return event != null && event.callState == 1;
    }

    abstract byte getCallType();

    /**
     * Returns null when nothing matches, when the match's class cannot be resolved, or when that
     * class is not supported.
     */
    EventStore.EventMatch findStartEvent() {
        Optional<EventStore.EventMatch> eventOptional = eventConfig.findMatching(
                EventTypes.eventTypes,
                null);

        if (eventOptional.isEmpty()) {
            return null;
        }

        Class<? extends Struct> eventType = eventFactory
                .resolveClass(eventOptional.get().getEventClass());
        if (eventType == null || !isSupportedEvent(eventType)) {
            return null;
        }

        // The moving state is replaced only if the second match resolves to UnknownStateEvent or
        // UnconfirmedMovingStateEvent; any other result keeps it.
        if (eventType == MovingStateEvent.class) {
            Optional<EventStore.EventMatch> nonMovingEvent = eventConfig.findMatching(
                    EventTypes.eventTypes,
                    eventOptional.get().getStartTime());
            if (nonMovingEvent.isPresent()) {
                Class<? extends Struct> nonMovingType = eventFactory
                        .resolveClass(nonMovingEvent.get().getEventClass());
                if (nonMovingType == UnknownStateEvent.class
                        || nonMovingType == UnconfirmedMovingStateEvent.class) {
                    eventOptional = nonMovingEvent;
                }
            }
        }

        return eventOptional.get();
    }

    /**
     * Returns null, not an empty map, when there is no start event. Otherwise the start event's
     * class maps to its window, and an active call of this detector's type maps to its ingestion
     * time.
     */
    @Override
    public Map<Class<? extends Struct>, Long> getRequiredEvents() {
        Map<Class<? extends Struct>, Long> requiredEvents = new HashMap<>();
        EventStore.EventMatch startEvent = findStartEvent();
        if (startEvent == null) {
            return null;
        }

        Class<? extends Struct> eventType = eventFactory.resolveClass(startEvent.getEventClass());
        if (eventType != null) {
            requiredEvents.put(eventType, startEvent.getWindow());
        }

        //find the latest call event of the same type as what's available for this detector
        Event callEvent = findCallState(getCallType());
        if (callEvent != null && isActiveCall(callEvent)) {
            // Example: with a start event at 1000, an active call at 1200 is added, while one at
            // 900 is left out.
            if (callEvent.eventTime >= startEvent.getStartTime()) {
                requiredEvents.put(CallEvent.class, callEvent.ingestionTime);
            }
        }

        return requiredEvents;
    }
}
