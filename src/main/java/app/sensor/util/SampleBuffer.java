/*
 * Buffers three-axis samples with their timestamps in parallel lists and turns them into a
 * fixed-size window of rows. The lists are created lazily on the first add and dropped again by
 * release, so size, clear, getWindow and release check the allocated flag first. firstTimestamp
 * and lastTimestamp use -1 to mean that no sample has been added yet.
 */
package app.sensor.util;

import com.dortelor.sdk.ondevicecommon.TimeSeriesUtil;
import com.dortelor.sdk.util.FloatArrayList;
import com.dortelor.sdk.util.LongArrayList;

public class SampleBuffer {

    /**
     * Initial capacity handed to each list; add does not check it as a limit.
     */
    private final int capacity;
    private boolean allocated;
    private FloatArrayList xValues;
    private FloatArrayList yValues;
    private FloatArrayList zValues;
    private LongArrayList timestamps;
    private long firstTimestamp;
    private long lastTimestamp;

    public SampleBuffer(int capacity) {
        this.capacity = capacity;
        allocated = false;
        firstTimestamp = -1;
        lastTimestamp = -1;
    }

    private void allocate() {
        allocated = true;
        xValues = new FloatArrayList(capacity);
        yValues = new FloatArrayList(capacity);
        zValues = new FloatArrayList(capacity);
        timestamps = new LongArrayList(capacity);
    }

    public void clear() {
        if (!allocated) return;
        xValues.clear();
        yValues.clear();
        zValues.clear();
        timestamps.clear();
        firstTimestamp = -1;
        lastTimestamp = -1;
    }

    public void add(long timestamp, float x, float y, float z) {
        if (!allocated) {
            allocate();
        }

        xValues.add(x);
        yValues.add(y);
        zValues.add(z);
        timestamps.add(timestamp);
        if (firstTimestamp == -1) {
            firstTimestamp = timestamp;
        }
        lastTimestamp = timestamp;
    }

    public float[][] getWindow(int size, long originTime, long sampleRateMillis) {
        // Without samples the window is all zeros, because a new float array is zero-filled.
        if (!allocated || xValues.isEmpty()) {
            return new float[size][4];
        }
        int currentSize = size();
        // When more samples are held than requested, the first size samples are used, so later
        // samples fall outside the window.
        int sampleCount = Math.min(currentSize, size);
        int pad = 0;
        if (size > sampleCount) {
            pad = size - sampleCount;
        }

        // Each row holds the time offset that TimeSeriesUtil.toOffsets returned for that
        // timestamp, followed by x, y and z.
        float[][] result = new float[size][4];
        float[] timeOffsets = TimeSeriesUtil.toOffsets(timestamps.toArray(),
                originTime, sampleRateMillis);

        float firstTimeOffset = timeOffsets[0];
        float firstX = this.xValues.get(0);
        float firstY = this.yValues.get(0);
        float firstZ = this.zValues.get(0);

        // Leading rows are padded with the first sample
        for (int i = 0; i < pad; i++) {
            result[i][0] = firstTimeOffset;
            result[i][1] = firstX;
            result[i][2] = firstY;
            result[i][3] = firstZ;
        }

        // Real samples follow the padding: with size 5 and 3 samples, pad is 2, rows 0 and 1
        // repeat sample 0, and rows 2 to 4 hold samples 0 to 2.
        for (int i = 0; i < sampleCount; i++) {
            result[i + pad][0] = timeOffsets[i];
            result[i + pad][1] = this.xValues.get(i);
            result[i + pad][2] = this.yValues.get(i);
            result[i + pad][3] = this.zValues.get(i);
        }

        return result;
    }

    public long getFirstTimestamp() {
        return firstTimestamp;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public int size() {
        if (!allocated) return 0;
        return xValues.size();
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * After release the flag is false, so the next add creates fresh lists.
     */
    public void release() {
        if (!allocated) return;
        clear();
        allocated = false;
        xValues.release();
        yValues.release();
        zValues.release();
        timestamps.release();
    }
}
