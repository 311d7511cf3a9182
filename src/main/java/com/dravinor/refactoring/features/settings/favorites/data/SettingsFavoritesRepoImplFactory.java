package com.dravinor.refactoring.features.settings.favorites.data;

import app.preferences.SettingsComponent;

import lk.a_2;

import mj.c_2;

/**
 * Preferences are the only dependency; each get() builds a new repository from the provider's
 * current value.
 */
public final class SettingsFavoritesRepoImplFactory implements c_2<SettingsFavoritesRepoImpl> {
  private final a_2<SettingsComponent> prefsProvider;

  public SettingsFavoritesRepoImplFactory(a_2<SettingsComponent> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SettingsFavoritesRepoImpl get() {
    return newInstance(prefsProvider.get());
  }

  public static SettingsFavoritesRepoImplFactory create(
      a_2<SettingsComponent> prefsProvider) {
    return new SettingsFavoritesRepoImplFactory(prefsProvider);
  }

  public static SettingsFavoritesRepoImpl newInstance(SettingsComponent prefs) {
    return new SettingsFavoritesRepoImpl(prefs);
  }
}
