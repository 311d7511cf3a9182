package app.sensor.util;

import java.util.Arrays;
import java.util.List;

import app.di.BindingProvider;

/**
 * Fixed-size list from Arrays.asList: callers cannot add or remove entries.
 */
public final class ResolverClasses {

    /**
     * Returns the list of classes that can dynamically provide service bindings.
     *
     * @return The list.
     */
    @SuppressWarnings("RedundantCast")
    public static List<Class<? extends BindingProvider>> getClasses() {
        return Arrays.<Class<? extends BindingProvider>>asList(
                ServiceResolver.class
        );
    }
}
