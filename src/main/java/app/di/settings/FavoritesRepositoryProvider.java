package app.di.settings;

import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesDataSource;
import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesRepoImpl;

import mj.e_2;

/**
 * Provider for SettingsFavoritesDataSource. Each get() asks implProvider for an implementation and
 * passes it through FavoritesModule's provideDataSource.
 */
@SuppressWarnings({"javadoc", "ALL"})
public final class FavoritesRepositoryProvider implements mj.c_2<SettingsFavoritesDataSource> {
    private final lk.a_2<SettingsFavoritesRepoImpl> implProvider;

    public FavoritesRepositoryProvider(lk.a_2<SettingsFavoritesRepoImpl> implProvider) {
        this.implProvider = implProvider;
    }

    public static FavoritesRepositoryProvider create(lk.a_2<SettingsFavoritesRepoImpl> implProvider) {
        return new FavoritesRepositoryProvider(implProvider);
    }

    // Static form for callers that already hold the implementation and need no provider.
    public static SettingsFavoritesDataSource provideRepository(SettingsFavoritesRepoImpl impl) {
        return e_2.d(FavoritesModule.dataSourceProvider.provideDataSource(impl));
    }

    @Override
    public SettingsFavoritesDataSource get() {
        return provideRepository(implProvider.get());
    }
}
