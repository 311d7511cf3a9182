package app.sensor.util;

import java.util.Arrays;
import java.util.List;

import app.listeners.EventListener;

/**
 * Fixed-size list from Arrays.asList: callers cannot add or remove entries.
 */
public final class EventListenerClasses {

    /**
     * Returns the list of event listener classes.
     *
     * @return The list.
     */
    @SuppressWarnings("RedundantCast")
    public static List<Class<? extends EventListener>>
    getClasses() {
        return Arrays.<Class<? extends EventListener>>asList(
                com.dortelor.sdk.ondevicecommon.ModelManagerImpl.class
        );
    }
}
