/*
 * Immutable record of a timestamp, a motion state and a confidence, built from heartbeat records.
 */
package app.sensor.util;

import app.events.HeartbeatRecord;

public class SensorSample {
    public final long timestamp;
    public final int motionState;
    public final int confidence;

    public SensorSample(long timestamp, int motionState, int confidence) {
        this.timestamp = timestamp;
        this.motionState = motionState;
        this.confidence = confidence;
    }

    public static int toMotionState(byte heartbeatRecordType) {
        // Record types 5 and 6 map to 0, type 1 maps to 2, and every other type maps to 1.
        if (heartbeatRecordType == 5 || heartbeatRecordType == 6) {
            return 0;
        } else if (heartbeatRecordType == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public static SensorSample fromRecord(long timestamp, HeartbeatRecord heartbeatRecord) {
        int motionState = toMotionState(heartbeatRecord.activityType);
        // The confidence value is narrowed to a byte before being widened to int, so values
        // outside -128 to 127 wrap around.
        return new SensorSample(
                timestamp,
                motionState,
                heartbeatRecord.confidence.value.byteValue()
        );
    }
}
