package app.di;

import java.util.List;

/**
 * Maps a requested service class to the instance that serves it, or returns null when it does not
 * bind that class.
 */
public interface BindingProvider {
    <T> T provide(Class<T> serviceClass, Class implementingClass, int resolutionFlags, List<Class> tags);
}
