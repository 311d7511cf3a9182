package tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts SDK events by id (for example 1 for an attachment delete attempt).
 */
public final class EventTracker {

    public static final EventTracker instance = new EventTracker();

    private final Map<Integer, Integer> counts = new HashMap<>();

    private EventTracker() {
    }

    public synchronized void track(int eventId) {
        Integer count = counts.get(eventId);
        counts.put(eventId, count == null ? 1 : count + 1);
    }

    public synchronized int getCount(int eventId) {
        Integer count = counts.get(eventId);
        return count == null ? 0 : count;
    }
}
