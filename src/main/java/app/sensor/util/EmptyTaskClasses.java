package app.sensor.util;

import java.util.Arrays;
import java.util.List;

public final class EmptyTaskClasses {

    /**
     * Returns an empty list of task classes.
     *
     * @return The empty list.
     */
    @SuppressWarnings("RedundantCast")
    public static List<Class<? extends com.dortelor.sdk.task.Task>>
    listEmptyTaskRunners() {
        // asList with no arguments gives an empty, fixed-size list.
        return Arrays.<Class<? extends com.dortelor.sdk.task.Task>>asList(
        );
    }
}
