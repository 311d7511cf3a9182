package com.dravinor.refactoring.features.splash.data;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.core.data.db.AppDatabase;
import com.dravinor.refactoring.features.splash.data.network.SplashApiService;

import lk.a_2;

import mj.c_2;

/**
 * Every get() builds a new repository from the api, preferences and database providers.
 */
public final class SplashRepoImplFactory implements c_2<SplashRepoImpl> {
  private final a_2<SplashApiService> apiProvider;

  private final a_2<SettingsComponent> prefsProvider;

  private final a_2<AppDatabase> dbProvider;

  private final a_2<Context> contextProvider;

  public SplashRepoImplFactory(a_2<SplashApiService> apiProvider,
      a_2<SettingsComponent> prefsProvider, a_2<AppDatabase> dbProvider,
      a_2<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.dbProvider = dbProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashRepoImpl get() {
    // The context is injected as a field right after construction, so SplashRepoImpl's constructor
    // cannot use it.
    SplashRepoImpl instance = newInstance(apiProvider.get(), prefsProvider.get(), dbProvider.get());
    SplashRepoImplMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SplashRepoImplFactory create(a_2<SplashApiService> apiProvider,
      a_2<SettingsComponent> prefsProvider, a_2<AppDatabase> dbProvider,
      a_2<Context> contextProvider) {
    return new SplashRepoImplFactory(apiProvider, prefsProvider, dbProvider, contextProvider);
  }

  public static SplashRepoImpl newInstance(SplashApiService api, SettingsComponent prefs,
      AppDatabase db) {
    return new SplashRepoImpl(api, prefs, db);
  }
}
