/*
 * Dagger factory for FlagStore. get pulls an ExchangePreferencesImpl from preferencesProvider and
 * passes it to DataModule.provideMailServicePreference. Preconditions throws if the module returns
 * null.
 */
package app.di3;

import app.preferences.ExchangePreferencesImpl;
import app.preferences.FlagStore;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<FlagStore> {
    private final Provider<ExchangePreferencesImpl> preferencesProvider;

    public RepositoryFactory(Provider<ExchangePreferencesImpl> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public FlagStore get() {
        // The preferences object is resolved anew on each call; this class holds no cached
        // FlagStore.
        return provideRepository(preferencesProvider.get());
    }

    public static RepositoryFactory create(Provider<ExchangePreferencesImpl> preferencesProvider) {
        return new RepositoryFactory(preferencesProvider);
    }

    public static FlagStore provideRepository(ExchangePreferencesImpl preferences) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMailServicePreference(preferences));
    }
}
