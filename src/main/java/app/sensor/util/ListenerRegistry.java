/*
 * Keeps a set of registered handler classes and, on demand, turns them together with
 * EmptyModuleList's modules into handler instances fetched from ServiceLocator. register only
 * records a class, and getHandlers returns the list held by the Lazy field.
 */
package app.sensor.util;

import com.dortelor.sdk.EmptyModuleList;
import com.dortelor.sdk.util.Lazy;

import app.di.ServiceLocator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ondevice.Handler;
import app.ondevice.HandlerRegistry;

public class ListenerRegistry implements HandlerRegistry {
    private final Set<Class<? extends Handler>> registeredClasses =
            new HashSet<Class<? extends Handler>>();

    private final Lazy<List<Handler>> listeners = new Lazy<List<Handler>>() {
        @Override
        protected List<Handler> create() {
            // create() reads registeredClasses when it runs, so a class registered afterwards
            // appears only if it runs again.
            return createListeners();
        }
    };

    @SuppressWarnings("unchecked")
    private List<Class<? extends Handler>> collectClasses() {
        List classes = new ArrayList();
        classes.addAll(EmptyModuleList.listEmptyModules());
        // registeredClasses is a HashSet, so a class registered twice appears once, in no fixed
        // order.
        classes.addAll(registeredClasses);

        return classes;
    }

    private List<Handler> createListeners() {
        List<Handler> list = new ArrayList<Handler>();
        for (Class<? extends Handler> cls : collectClasses()) {
            list.add(ServiceLocator.get(cls));
        }

        return list;
    }

    @Override
    public void register(Class<? extends Handler> listener) {
        registeredClasses.add(listener);
    }

    @Override
    public List<Handler> getHandlers() {
        return listeners.get();
    }
}
