package app.di3;

import app.preferences.ExchangePreferencesImpl;
import app.preferences.FlagStore;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Exposes ExchangePreferencesImpl as FlagStore via provideMailServicePreference; the method name
 * differs from the type names, so go by the types when wiring.
 */
public final class RepositoryFactory implements c_2<FlagStore> {
    private final a_2<ExchangePreferencesImpl> preferencesProvider;

    public RepositoryFactory(a_2<ExchangePreferencesImpl> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public FlagStore get() {
        return provideRepository(preferencesProvider.get());
    }

    public static RepositoryFactory create(a_2<ExchangePreferencesImpl> preferencesProvider) {
        return new RepositoryFactory(preferencesProvider);
    }

    public static FlagStore provideRepository(ExchangePreferencesImpl preferences) {
        return e_2.d(DataModule.INSTANCE.provideMailServicePreference(preferences));
    }
}
