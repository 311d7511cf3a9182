package app.di3;

import app.preferences.AccountStore;
import app.preferences.ModePrefs;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * ModePrefs is exposed as AccountStore via provideSettingsPreference; the names do not match, so
 * go by the types.
 */
public final class RepositoryFactory3 implements c_2<AccountStore> {
    private final a_2<ModePrefs> preferencesProvider;

    public RepositoryFactory3(a_2<ModePrefs> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AccountStore get() {
        return provideRepository3(preferencesProvider.get());
    }

    public static RepositoryFactory3 create(a_2<ModePrefs> preferencesProvider) {
        return new RepositoryFactory3(preferencesProvider);
    }

    public static AccountStore provideRepository3(ModePrefs preferences) {
        return e_2.d(DataModule.INSTANCE.provideSettingsPreference(preferences));
    }
}
