/*
 * Dagger factory for AccountStore. get takes a ModePrefs from preferencesProvider and passes it to
 * DataModule.provideSettingsPreference, with Preconditions throwing on a null result.
 */
package app.di3;

import app.preferences.AccountStore;
import app.preferences.ModePrefs;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory3 implements Factory<AccountStore> {
    private final Provider<ModePrefs> preferencesProvider;

    public RepositoryFactory3(Provider<ModePrefs> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AccountStore get() {
        // The provider is queried again on every call rather than reusing an earlier value.
        return provideRepository3(preferencesProvider.get());
    }

    public static RepositoryFactory3 create(Provider<ModePrefs> preferencesProvider) {
        return new RepositoryFactory3(preferencesProvider);
    }

    public static AccountStore provideRepository3(ModePrefs preferences) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideSettingsPreference(preferences));
    }
}
