/*
 * Dagger factory for ScoreSetStore. get obtains a DriveScoreStorageImpl from appDatabaseProvider
 * and passes it to DataModule.provideDriveScorePreference, and Preconditions throws if the result
 * is null.
 */
package app.di3;

import app.preferences.DriveScoreStorageImpl;
import app.preferences.ScoreSetStore;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoFactory3 implements Factory<ScoreSetStore> {
    private final Provider<DriveScoreStorageImpl> appDatabaseProvider;

    public DaoFactory3(Provider<DriveScoreStorageImpl> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ScoreSetStore get() {
        // Nothing is stored between calls; every get resolves the provider again.
        return provideDao3(appDatabaseProvider.get());
    }

    public static DaoFactory3 create(Provider<DriveScoreStorageImpl> appDatabaseProvider) {
        return new DaoFactory3(appDatabaseProvider);
    }

    public static ScoreSetStore provideDao3(DriveScoreStorageImpl appDatabase) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDriveScorePreference(appDatabase));
    }
}
