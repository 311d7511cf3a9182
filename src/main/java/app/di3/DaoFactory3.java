package app.di3;

import app.preferences.DriveScoreStorageImpl;
import app.preferences.ScoreSetStore;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Turns a DriveScoreStorageImpl into a ScoreSetStore via provideDriveScorePreference; the provider
 * is read on every get(), not once at construction.
 */
public final class DaoFactory3 implements c_2<ScoreSetStore> {
    private final a_2<DriveScoreStorageImpl> appDatabaseProvider;

    public DaoFactory3(a_2<DriveScoreStorageImpl> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ScoreSetStore get() {
        return provideDao3(appDatabaseProvider.get());
    }

    public static DaoFactory3 create(a_2<DriveScoreStorageImpl> appDatabaseProvider) {
        return new DaoFactory3(appDatabaseProvider);
    }

    public static ScoreSetStore provideDao3(DriveScoreStorageImpl appDatabase) {
        return e_2.d(DataModule.INSTANCE.provideDriveScorePreference(appDatabase));
    }
}
