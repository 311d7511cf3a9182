package app.sensor.util;

import java.util.Arrays;
import java.util.List;

import app.ondevice.Handler;

/**
 * asList with no arguments gives an empty, fixed-size list.
 */
public final class EmptyHandlerClasses {

    /**
     * Returns an empty list of handler classes.
     *
     * @return The empty list.
     */
    @SuppressWarnings("RedundantCast")
    public static List<Class<? extends Handler>>
    listEmptyHandlers() {
        return Arrays.<Class<? extends Handler>>asList(
        );
    }
}
