/*
 * Converts a reference time plus a list of offsets into absolute timestamps, using the injected
 * clock for the current time.
 */
package app.sensor.util;

import com.dortelor.sdk.util.LongArrayList;
import com.dortelor.sdk.util.TimeUtil;

import java.util.List;

public class OffsetTimestamps {

    private final TimeUtil clock;

    public OffsetTimestamps(TimeUtil clock) {
        this.clock = clock;
    }

    public long[] computeTimestamps(long timeReference, List<Integer> timeOffsets, boolean skipFuture) {
        LongArrayList list = new LongArrayList(timeOffsets.size());
        long now = clock.now();
        for (int i = 0, n = timeOffsets.size(); i < n; i++) {
            long timestamp = timeReference + timeOffsets.get(i);
            // Stops at the first future timestamp rather than skipping it: reference 1000, offsets
            // [0, 500, 100] and now 1200 give only [1000].
            if (skipFuture && timestamp > now) {
                break;
            }
            list.add(timestamp);
        }

        return list.toArray();
    }
}
