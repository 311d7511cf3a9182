package com.dravinor.refactoring.features.settings.favorites;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.core.base.ViewModelBinder;
import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesDataSource;

import lk.a_2;

import mj.c_2;

/**
 * Every get() yields a new view model built from the current provider values.
 */
public final class SettingsAppShortcutsViewModelFactory implements c_2<SettingsAppShortcutsViewModel> {
  private final a_2<SettingsComponent> prefsProvider;

  private final a_2<SettingsFavoritesDataSource> dataSourceProvider;

  private final a_2<Context> contextProvider;

  public SettingsAppShortcutsViewModelFactory(a_2<SettingsComponent> prefsProvider,
      a_2<SettingsFavoritesDataSource> dataSourceProvider,
      a_2<Context> contextProvider) {
    this.prefsProvider = prefsProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsAppShortcutsViewModel get() {
    // Arguments go prefs first, then data source, matching the constructor; the context is
    // attached afterwards, not passed in.
    SettingsAppShortcutsViewModel instance = newInstance(prefsProvider.get(), dataSourceProvider.get());
    ViewModelBinder.attachContext(instance, contextProvider.get());
    return instance;
  }

  public static SettingsAppShortcutsViewModelFactory create(
      a_2<SettingsComponent> prefsProvider,
      a_2<SettingsFavoritesDataSource> dataSourceProvider,
      a_2<Context> contextProvider) {
    return new SettingsAppShortcutsViewModelFactory(prefsProvider, dataSourceProvider, contextProvider);
  }

  /**
   * Returns a view model with no context; only get() attaches one.
   */
  public static SettingsAppShortcutsViewModel newInstance(SettingsComponent prefs,
      SettingsFavoritesDataSource dataSource) {
    return new SettingsAppShortcutsViewModel(prefs, dataSource);
  }
}
