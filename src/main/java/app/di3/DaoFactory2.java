package app.di3;

import app.preferences.BasePreferencesImpl;
import app.preferences.SettingsStore;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Despite the appDatabase names, the input is a BasePreferencesImpl, exposed as SettingsStore
 * through DataModule.provideBasePreference.
 */
public final class DaoFactory2 implements c_2<SettingsStore> {
    private final a_2<BasePreferencesImpl> appDatabaseProvider;

    public DaoFactory2(a_2<BasePreferencesImpl> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public SettingsStore get() {
        return provideDao2(appDatabaseProvider.get());
    }

    public static DaoFactory2 create(a_2<BasePreferencesImpl> appDatabaseProvider) {
        return new DaoFactory2(appDatabaseProvider);
    }

    public static SettingsStore provideDao2(BasePreferencesImpl appDatabase) {
        return e_2.d(DataModule.INSTANCE.provideBasePreference(appDatabase));
    }
}
