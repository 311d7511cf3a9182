package app.di3;

import app.preferences.SessionStore;
import app.preferences.UserPrefs;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * UserPrefs is exposed as SessionStore through provideUserPreference; the provider is read on
 * every get().
 */
public final class ServiceFactory implements c_2<SessionStore> {
    private final a_2<UserPrefs> preferencesProvider;

    public ServiceFactory(a_2<UserPrefs> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SessionStore get() {
        return provideService(preferencesProvider.get());
    }

    public static ServiceFactory create(a_2<UserPrefs> preferencesProvider) {
        return new ServiceFactory(preferencesProvider);
    }

    public static SessionStore provideService(UserPrefs preferences) {
        return e_2.d(DataModule.INSTANCE.provideUserPreference(preferences));
    }
}
