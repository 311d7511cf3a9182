/*
 * Supplies fixed window settings: a day of 86,400,000 milliseconds and at most 10 samples.
 */
package app.sensor.util;

import java.util.concurrent.TimeUnit;

public class SensorWindowConfig {
    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    public long getDayMillis() {
        return DAY_MILLIS;
    }

    public int getMaxSamples() {
        return 10;
    }
}
