package app.di3;

import app.preferences.AppPreferences;
import app.preferences.SettingsComponent;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Despite the appDatabase names, the input is AppPreferences, turned into a SettingsComponent by
 * DataModule.provideAppPreference.
 */
public final class DaoFactory implements c_2<SettingsComponent> {
    private final a_2<AppPreferences> appDatabaseProvider;

    public DaoFactory(a_2<AppPreferences> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public SettingsComponent get() {
        return provideDao(appDatabaseProvider.get());
    }

    public static DaoFactory create(a_2<AppPreferences> appDatabaseProvider) {
        return new DaoFactory(appDatabaseProvider);
    }

    public static SettingsComponent provideDao(AppPreferences appDatabase) {
        return e_2.d(DataModule.INSTANCE.provideAppPreference(appDatabase));
    }
}
