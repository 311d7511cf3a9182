/*
 * Dagger factory for SettingsStore. get takes a BasePreferencesImpl from appDatabaseProvider and
 * passes it to DataModule.provideBasePreference. Preconditions throws when the module returns
 * null.
 */
package app.di3;

import app.preferences.BasePreferencesImpl;
import app.preferences.SettingsStore;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoFactory2 implements Factory<SettingsStore> {
    private final Provider<BasePreferencesImpl> appDatabaseProvider;

    public DaoFactory2(Provider<BasePreferencesImpl> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public SettingsStore get() {
        // Each call reads the provider again rather than reusing an earlier value.
        return provideDao2(appDatabaseProvider.get());
    }

    public static DaoFactory2 create(Provider<BasePreferencesImpl> appDatabaseProvider) {
        return new DaoFactory2(appDatabaseProvider);
    }

    public static SettingsStore provideDao2(BasePreferencesImpl appDatabase) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideBasePreference(appDatabase));
    }
}
