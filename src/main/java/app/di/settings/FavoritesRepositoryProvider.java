/*
 * Builds the favorites data source for dependency injection: it takes a SettingsFavoritesRepoImpl
 * from the injected provider, hands it to the module's provideDataSource, and fails fast through
 * checkNotNullFromProvides if that returns null.
 */
package app.di.settings;

import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesDataSource;
import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesRepoImpl;

import dagger.internal.Preconditions;

@SuppressWarnings({"javadoc", "ALL"})
public final class FavoritesRepositoryProvider implements dagger.internal.Factory<SettingsFavoritesDataSource> {
    private final javax.inject.Provider<SettingsFavoritesRepoImpl> implProvider;

    public FavoritesRepositoryProvider(javax.inject.Provider<SettingsFavoritesRepoImpl> implProvider) {
        this.implProvider = implProvider;
    }

    public static FavoritesRepositoryProvider create(javax.inject.Provider<SettingsFavoritesRepoImpl> implProvider) {
        return new FavoritesRepositoryProvider(implProvider);
    }

    public static SettingsFavoritesDataSource provideRepository(SettingsFavoritesRepoImpl impl) {
        return Preconditions.checkNotNullFromProvides(FavoritesModule.dataSourceProvider.provideDataSource(impl));
    }

    @Override
    public SettingsFavoritesDataSource get() {
        // Each get() asks implProvider again, so whether callers share one implementation depends
        // on how that provider is scoped.
        return provideRepository(implProvider.get());
    }
}
