/*
 * Dagger Factory for SplashRepoImpl that combines constructor and field injection. get() builds
 * the repository from the API service, the settings component and the database through
 * newInstance. SplashRepoImplMembersInjector.injectContext then writes the Context into the
 * repository's appContext field. A repository created through newInstance alone does not get this
 * Context.
 */
package com.dravinor.refactoring.features.splash.data;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.core.data.db.AppDatabase;
import com.dravinor.refactoring.features.splash.data.network.SplashApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SplashRepoImplFactory implements Factory<SplashRepoImpl> {
  private final Provider<SplashApiService> apiProvider;

  private final Provider<SettingsComponent> prefsProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<Context> contextProvider;

  public SplashRepoImplFactory(Provider<SplashApiService> apiProvider,
      Provider<SettingsComponent> prefsProvider, Provider<AppDatabase> dbProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.dbProvider = dbProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashRepoImpl get() {
    SplashRepoImpl instance = newInstance(apiProvider.get(), prefsProvider.get(), dbProvider.get());
    // This must follow newInstance because the field can only be written on an existing instance,
    // and the Context is not a constructor parameter.
    SplashRepoImplMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SplashRepoImplFactory create(Provider<SplashApiService> apiProvider,
      Provider<SettingsComponent> prefsProvider, Provider<AppDatabase> dbProvider,
      Provider<Context> contextProvider) {
    return new SplashRepoImplFactory(apiProvider, prefsProvider, dbProvider, contextProvider);
  }

  public static SplashRepoImpl newInstance(SplashApiService api, SettingsComponent prefs,
      AppDatabase db) {
    return new SplashRepoImpl(api, prefs, db);
  }
}
