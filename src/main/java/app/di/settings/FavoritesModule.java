package app.di.settings;

import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesDataSource;
import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesRepoImpl;

/**
 * Module of the app-shortcuts settings screen: the repository implementation is handed out as the
 * screen's data source.
 */
public final class FavoritesModule {

    public static final FavoritesModule dataSourceProvider = new FavoritesModule();

    private FavoritesModule() {
    }

    public SettingsFavoritesDataSource provideDataSource(SettingsFavoritesRepoImpl impl) {
        return impl;
    }
}
