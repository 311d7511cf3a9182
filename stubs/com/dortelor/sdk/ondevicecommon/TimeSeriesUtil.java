/* Stand-in for the telematics SDK's com.dortelor.sdk.ondevicecommon.TimeSeriesUtil: turns sample timestamps into offsets from an origin, in sample periods. */
package com.dortelor.sdk.ondevicecommon;

public final class TimeSeriesUtil {

    private TimeSeriesUtil() {
    }

    public static float[] toOffsets(long[] timestamps, long originTime, long sampleRateMillis) {
        float[] offsets = new float[timestamps.length];
        for (int i = 0; i < timestamps.length; i++) {
            offsets[i] = (timestamps[i] - originTime) / (float) sampleRateMillis;
        }
        return offsets;
    }
}
