/*
 * Dagger Factory that builds SettingsFavoritesRepoImpl from a single settings provider. create
 * wraps the provider, and get() resolves it and calls newInstance, which constructs the repository
 * with no further injection. Each get() creates a new repository.
 */
package com.dravinor.refactoring.features.settings.favorites.data;

import app.preferences.SettingsComponent;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsFavoritesRepoImplFactory implements Factory<SettingsFavoritesRepoImpl> {
  private final Provider<SettingsComponent> prefsProvider;

  public SettingsFavoritesRepoImplFactory(Provider<SettingsComponent> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SettingsFavoritesRepoImpl get() {
    return newInstance(prefsProvider.get());
  }

  public static SettingsFavoritesRepoImplFactory create(
      Provider<SettingsComponent> prefsProvider) {
    return new SettingsFavoritesRepoImplFactory(prefsProvider);
  }

  public static SettingsFavoritesRepoImpl newInstance(SettingsComponent prefs) {
    return new SettingsFavoritesRepoImpl(prefs);
  }
}
