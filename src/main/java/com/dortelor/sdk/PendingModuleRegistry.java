/*
 * Process-wide set of component classes registered at runtime, reported together with the core
 * module list; clear empties only the registered set.
 */
package com.dortelor.sdk;

import com.dortelor.sdk.util.SdkComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PendingModuleRegistry {
    private static PendingModuleRegistry instance;

    private Set<Class<? extends SdkComponent>> classes = new HashSet<>();

    private PendingModuleRegistry() {
    }

    public static synchronized PendingModuleRegistry getInstance() {
        if (instance == null) {
            instance = new PendingModuleRegistry();
        }
        return instance;
    }

    public List<Class<? extends SdkComponent>> listClasses() {
        // Registered classes come first in HashSet order, then the core list, and a class that is
        // both registered and core appears twice. For example, registering only StateManager gives
        // 26 entries.
        List<Class<? extends SdkComponent>> cls = new ArrayList<>(classes);
        cls.addAll(CoreModuleList.listCoreModules());
        return cls;
    }

    public void register(Class<? extends SdkComponent> cls) {
        classes.add(cls);
    }

    public void clear() {
        classes.clear();
    }
}
