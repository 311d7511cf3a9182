/*
 * Lists the three model-related utility listener classes in a fixed order, as a fixed-size list
 * from Arrays.asList that rejects adds and removes.
 */
package app.sensor.util;

import java.util.Arrays;
import java.util.List;

public final class UtilityListenerClasses {

    /**
     * Returns the list of utility listener classes.
     *
     * @return The list.
     */
    @SuppressWarnings("RedundantCast")
    public static List<Class<? extends com.dortelor.sdk.util.UtilityListener>>
    getClasses() {
        // ModelManagerImpl is listed here and also in EventListenerClasses.
        return Arrays.<Class<? extends com.dortelor.sdk.util.UtilityListener>>asList(
                com.dortelor.sdk.ondevicecommon.ModelStore.class,
                com.dortelor.sdk.ondevicecommon.ModelUpdater.class,
                com.dortelor.sdk.ondevicecommon.ModelManagerImpl.class
        );
    }
}
