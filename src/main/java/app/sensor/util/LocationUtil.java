package app.sensor.util;

import android.location.Location;

import java.util.List;

public class LocationUtil {

    /**
     * Computes the index of the bucket offset given the origin time, bucket size, and given time.
     *
     * @param originMillis The time in millis of the origin.
     * @param bucketMillis The bucket size, in millis.
     * @param timeMillis The given time in millis.
     * @return The index of the bucket.
     */
    public static int bucketIndex(long originMillis, long bucketMillis, long timeMillis) {
        // Integer division truncates toward zero. For example, origin 1000, bucket 250 and time
        // 1600 give 600/250 = 2. A time up to one bucket before the origin also gives 0, and a
        // zero bucketMillis throws ArithmeticException.
        return (int)((timeMillis - originMillis) / bucketMillis);
    }

    /**
     * Finds the location with the largest timestamp O such that O < T.
     *
     * @param list The list of locations.
     * @param timestamp The timestamp.
     * @return The location with the largest timestamp, or <code>null</code> if not found.
     */
    public static Location findLatestBefore(List<Location> list, long timestamp) {
        // Scans from the end, so the result is the largest timestamp only if the list is in
        // ascending time order. Otherwise it is the last match by position.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getTime() < timestamp) {
                return list.get(i);
            }
        }

        return null;
    }

    /**
     * Removes all locations with timestamp <code>O</code> such that <code>O &lt; T</code>,
     * except the latest of them.
     *
     * @param timestamp The timestamp.
     * @param list The list of locations.
     */
    public static void trimBefore(long timestamp, List<Location> list) {
        boolean latestRemoved = false;
        // Iterating backwards keeps the lower indexes valid while removing. The first older entry
        // met from the end is kept. For example, times [1, 2, 3, 5] with T=4 leave [3, 5].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getTime() < timestamp) {
                if (!latestRemoved) {
                    latestRemoved = true;
                } else {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * Finds the sample with the largest timestamp O such that O < T.
     *
     * @param list The list of samples.
     * @param timestamp The timestamp.
     * @return The sample with the largest timestamp, or <code>null</code> if not found.
     */
    public static SensorSample findLatestSampleBefore(List<SensorSample> list, long timestamp) {
        // Same backward scan as findLatestBefore, and it relies on the same ascending order.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).timestamp < timestamp) {
                return list.get(i);
            }
        }

        return null;
    }

    /**
     * Removes all samples with timestamp <code>O</code> such that <code>O &lt; T</code>,
     * except the latest of them.
     *
     * @param timestamp The timestamp.
     * @param list The list of samples.
     */
    public static void trimSamplesBefore(long timestamp, List<SensorSample> list) {
        boolean latestRemoved = false;
        // Backward removal as in trimBefore: only the last older sample by position survives.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).timestamp < timestamp) {
                if (!latestRemoved) {
                    latestRemoved = true;
                } else {
                    list.remove(i);
                }
            }
        }
    }
}
