/*
 * Measures the time between paired markEvent and endEvent calls, grouped by resource. Completed
 * pairs are written as tab-separated lines to a daily "usage" file kept for seven days. Each
 * resource has a Timings that holds the pending names with their mark times. endEvent removes the
 * name and returns its elapsed time plus a second value, and writes a line only when the logging
 * setting is true. One lock guards the map and every Timings.
 */
package app.log2;

import android.content.Context;

import com.dortelor.sdk.logging.Resource;

import settings.LogSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class UsageLogger {

    private Map<Resource, Timings> timers;
    private final LogSettings config;
    private final SimpleDateFormat dateFormat;
    private final RotatedFileLogger logger;
    private final Object lock = new Object();

    public UsageLogger(Context context, LogSettings config) {
        this.config = config;
        timers = new EnumMap<>(Resource.class);
        logger = new RotatedFileLogger(context, "usage", 7);
        // SimpleDateFormat is not thread-safe; it is only used from endEvent while the lock is
        // held.
        dateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH);
    }

    private void writeLog(String resource, long[] timestamps, String description) {
        Boolean b = config.isLoggingEnabled();
        // A null setting counts as disabled.
        if (b == null || !b) {
            return;
        }
        try {
            // Columns are wall-clock time, resource padded to 30, both values padded to 7, and the
            // event name.
            logger.writeLine(String.format(
                    Locale.ENGLISH,
                    "%s\t%-30s\t%-7d\t%-7d\t%s",
                    dateFormat.format(Calendar.getInstance().getTime()),
                    resource,
                    timestamps[0],
                    timestamps[1],
                    description
            ));
        } catch (Exception e) {
            // no-op
        }
    }
    
    public void markEvent(long timestamp, String name, Resource resource) {
        synchronized (lock) {
            Timings t = timers.get(resource);
            if (t == null) { 
                t = new Timings();
                timers.put(resource, t);
            }
            t.add(timestamp, name);
        }
    }

    /**
     * Returns {-1, -1} and logs nothing when the resource was never marked or the name is not
     * pending.
     */
    public long[] endEvent(long timestamp, String name, Resource resource) {

        synchronized (lock) {
            Timings t = timers.get(resource);
            if (t == null) {
                return new long[]{-1, -1};
            }
            long[] diff = t.finish(timestamp, name);
            if (diff[0] == -1) {
                return new long[]{-1, -1};
            }
            writeLog(resource.name(), diff, name);
            return diff;
        }
    }

    private class Timings {
        Map<String, Long> entries = new LinkedHashMap<>();
        long firstTime;

        public Timings() {

        }

        public void add(long timestamp, String name) {
            // Marking a name that is still pending keeps its first timestamp.
            if (entries.get(name) == null) {
                // firstTime is the mark time of whichever name arrived when nothing was pending.
                if (entries.size() == 0) {
                    firstTime = timestamp;
                }
                entries.put(name, timestamp);
            }
        }

        public long[] finish(long timestamp, String name) {
            Long firstTimestamp = entries.get(name);
            if (firstTimestamp == null) {
                return new long[]{-1, -1};
            }
            long timeSinceFirstTimestamp = 0L;
            Iterator<String> keys = entries.keySet().iterator();
            // The loop runs at most once, so only the oldest pending name is checked. Finishing it
            // yields the time since firstTime and moves firstTime to now; any other name yields 0.
            // Example: mark A at 100 and B at 150, end A at 300 gives {200, 200}; then end B at
            // 400 gives {250, 100}.
            for (int i = 0; keys.hasNext() && i < 1; i++) {
                if (keys.next().equals(name)) {
                    timeSinceFirstTimestamp = (timestamp - firstTime);
                    firstTime = timestamp;
                }
            }
            entries.remove(name);
            return new long[]{timestamp - firstTimestamp, timeSinceFirstTimestamp};
        }
    }
}
