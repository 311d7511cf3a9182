/*
 * Binds three service interfaces to concrete implementations by passing ModelLoaderImpl,
 * ModelManagerImpl or ListenerRegistry to ServiceLocator.resolve, with the caller's implementing
 * class, flags and tags unchanged.
 */
package app.sensor.util;

import app.di.BindingProvider;
import app.di.ServiceLocator;

import com.dortelor.sdk.ondevicecommon.ModelLoaderImpl;
import com.dortelor.sdk.ondevicecommon.ModelManagerImpl;

import java.util.List;

import app.ondevice.HandlerRegistry;
import app.ondevice.ModelLoader;
import app.ondevice.ModelManager;

public class ServiceResolver implements BindingProvider {

    @Override
    public <T> T provide(Class<T> serviceClass, Class implementingClass, int resolutionFlags, List<Class> tags) {
        // Matching uses class identity, so a subtype of these interfaces is not matched.
        if (serviceClass == ModelLoader.class) {
            return ServiceLocator.resolve(ModelLoaderImpl.class, implementingClass, resolutionFlags, tags);
        }

        if (serviceClass == ModelManager.class) {
            return ServiceLocator.resolve(ModelManagerImpl.class, implementingClass, resolutionFlags, tags);
        }

        if (serviceClass == HandlerRegistry.class) {
            return ServiceLocator.resolve(ListenerRegistry.class, implementingClass, resolutionFlags, tags);
        }

        // Any other service class gets null from this provider.
        return null;
    }
}
