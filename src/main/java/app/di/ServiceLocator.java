package app.di;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.sensor.util.ResolverClasses;

/**
 * Process-wide registry of the SDK's services. Each service class resolves once: first through the
 * binding providers listed by ResolverClasses (interfaces to their implementations), otherwise by
 * creating the class through its no-argument constructor. Later requests get the same instance.
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    private static volatile List<BindingProvider> providers;

    private ServiceLocator() {
    }

    public static <T> T get(Class<T> serviceClass) {
        return resolve(serviceClass, serviceClass, 0, Collections.<Class>emptyList());
    }

    /**
     * implementingClass, resolutionFlags and tags are handed on to the binding providers.
     */
    @SuppressWarnings("unchecked")
    public static <T> T resolve(Class<?> serviceClass, Class implementingClass, int resolutionFlags, List<Class> tags) {
        Object instance = instances.get(serviceClass);
        if (instance != null) {
            return (T) instance;
        }
        synchronized (ServiceLocator.class) {
            instance = instances.get(serviceClass);
            if (instance == null) {
                for (BindingProvider provider : providers()) {
                    instance = provider.provide(serviceClass, implementingClass, resolutionFlags, tags);
                    if (instance != null) {
                        break;
                    }
                }
                if (instance == null) {
                    instance = create(serviceClass);
                }
                instances.put(serviceClass, instance);
            }
        }
        return (T) instance;
    }

    private static List<BindingProvider> providers() {
        if (providers == null) {
            List<BindingProvider> list = new ArrayList<>();
            for (Class<? extends BindingProvider> cls : ResolverClasses.getClasses()) {
                list.add(create(cls));
            }
            providers = list;
        }
        return providers;
    }

    private static <T> T create(Class<T> cls) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create service " + cls.getName(), e);
        }
    }
}
