/*
 * Dagger Factory for SettingsAppShortcutsViewModel. get() builds the view model from a settings
 * component and a favorites data source through newInstance, then binds a Context with
 * ViewModelBinder.attachContext before returning it. Providers are stored untouched at
 * construction and queried again on every get(), which creates a new view model each time.
 */
package com.dravinor.refactoring.features.settings.favorites;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.core.base.ViewModelBinder;
import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsAppShortcutsViewModelFactory implements Factory<SettingsAppShortcutsViewModel> {
  private final Provider<SettingsComponent> prefsProvider;

  private final Provider<SettingsFavoritesDataSource> dataSourceProvider;

  private final Provider<Context> contextProvider;

  public SettingsAppShortcutsViewModelFactory(Provider<SettingsComponent> prefsProvider,
      Provider<SettingsFavoritesDataSource> dataSourceProvider,
      Provider<Context> contextProvider) {
    this.prefsProvider = prefsProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsAppShortcutsViewModel get() {
    // Arguments follow the constructor order, settings then data source; because the two types
    // differ, swapping them would not compile.
    SettingsAppShortcutsViewModel instance = newInstance(prefsProvider.get(), dataSourceProvider.get());
    ViewModelBinder.attachContext(instance, contextProvider.get());
    return instance;
  }

  public static SettingsAppShortcutsViewModelFactory create(
      Provider<SettingsComponent> prefsProvider,
      Provider<SettingsFavoritesDataSource> dataSourceProvider,
      Provider<Context> contextProvider) {
    return new SettingsAppShortcutsViewModelFactory(prefsProvider, dataSourceProvider, contextProvider);
  }

  /**
   * Builds the view model without binding a Context, so a direct caller also has to call
   * attachContext.
   */
  public static SettingsAppShortcutsViewModel newInstance(SettingsComponent prefs,
      SettingsFavoritesDataSource dataSource) {
    return new SettingsAppShortcutsViewModel(prefs, dataSource);
  }
}
