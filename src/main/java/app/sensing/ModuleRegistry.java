/*
 * Supplies the module classes, here only SensingModule, as a fixed-size list from Arrays.asList.
 */
package app.sensing;

import modules.Module;

import java.util.Arrays;
import java.util.List;

/**
 * Returns the module classes.
 */
public final class ModuleRegistry {
    public static List<Class<? extends Module>> getModuleClasses () {
        return Arrays.asList(SensingModule.class);
    }
}
