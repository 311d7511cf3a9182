/*
 * Dagger factory for SettingsComponent. get pulls an AppPreferences from appDatabaseProvider and
 * hands it to DataModule.provideAppPreference, throwing via Preconditions if that returns null.
 */
package app.di3;

import app.preferences.AppPreferences;
import app.preferences.SettingsComponent;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoFactory implements Factory<SettingsComponent> {
    private final Provider<AppPreferences> appDatabaseProvider;

    public DaoFactory(Provider<AppPreferences> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public SettingsComponent get() {
        // The provider is read anew on every call; nothing is cached by this class.
        return provideDao(appDatabaseProvider.get());
    }

    public static DaoFactory create(Provider<AppPreferences> appDatabaseProvider) {
        return new DaoFactory(appDatabaseProvider);
    }

    public static SettingsComponent provideDao(AppPreferences appDatabase) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAppPreference(appDatabase));
    }
}
