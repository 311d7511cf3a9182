package app.sensor.util;

import java.util.Arrays;
import java.util.List;

import app.samples.SampleSource;

public final class EmptySampleSourceClasses {

    /**
     * Returns an empty list of classes that can produce samples.
     *
     * @return The empty list.
     */
    @SuppressWarnings("RedundantCast")
    public static List<Class<? extends SampleSource>>
    listEmptySampleSources() {
        // asList with no arguments gives an empty, fixed-size list, so add throws
        // UnsupportedOperationException.
        return Arrays.<Class<? extends SampleSource>>asList(
        );
    }
}
