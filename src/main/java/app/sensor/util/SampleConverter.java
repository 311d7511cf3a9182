package app.sensor.util;

import android.location.Location;

public abstract class SampleConverter {

    /**
     * Gets the feature values for this sample.
     *
     * @param origin Origin time in millis.
     * @return The array of feature values.
     */
    public static float[] toSampleFeatures(SensorSample sample, long origin) {
        // The first feature is the time offset from origin, cast to float.
        return new float[]{
                sample.timestamp - origin,
                sample.motionState
        };
    }

    /**
     * Gets the feature values for the location.
     *
     * @param origin Origin time in millis.
     * @return The array of feature values.
     */
    public static float[] toLocationFeatures(Location location, long origin) {
        if (location == null) {
            // A missing location becomes five zeros, the same length as the filled array.
            return new float[5];
        } else {
            return new float[] {
                    location.getTime() - origin,
                    (float)location.getLatitude(),
                    (float)location.getLongitude(),
                    location.hasSpeed() ? location.getSpeed() : -1f,
                    location.getAccuracy()
            };
        }
    }
}
