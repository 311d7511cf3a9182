/*
 * Dagger factory for SessionStore. get obtains a UserPrefs from preferencesProvider and passes it
 * to DataModule.provideUserPreference, and Preconditions throws if the module returns null.
 */
package app.di3;

import app.preferences.SessionStore;
import app.preferences.UserPrefs;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<SessionStore> {
    private final Provider<UserPrefs> preferencesProvider;

    public ServiceFactory(Provider<UserPrefs> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SessionStore get() {
        // Every call resolves the provider again; this class caches nothing.
        return provideService(preferencesProvider.get());
    }

    public static ServiceFactory create(Provider<UserPrefs> preferencesProvider) {
        return new ServiceFactory(preferencesProvider);
    }

    public static SessionStore provideService(UserPrefs preferences) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserPreference(preferences));
    }
}
