/*
 * Returns an empty plugin class list, because passing new Class[0] as the varargs array yields
 * zero elements rather than one.
 */
package com.dortelor.sdk;

import java.util.Arrays;
import java.util.List;

import plugin.Plugin;

public final class EmptyModuleList {
    public static List<Class<? extends Plugin>> listEmptyModules() {
        return Arrays.asList(new Class[0]);
    }
}
