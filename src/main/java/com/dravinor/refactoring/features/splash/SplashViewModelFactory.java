package com.dravinor.refactoring.features.splash;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.core.base.ViewModelBinder;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository;
import com.dravinor.refactoring.features.splash.data.SplashDataSource;

import lk.a_2;

import mj.c_2;

public final class SplashViewModelFactory implements c_2<SplashViewModel> {
  private final a_2<SplashDataSource> dataSourceProvider;

  private final a_2<SharedRepository> sharedRepoProvider;

  private final a_2<SettingsComponent> prefsProvider;

  private final a_2<Context> contextProvider;

  /**
   * Second Context provider; get() uses its value only for attachContext.
   */
  private final a_2<Context> appContextProvider;

  public SplashViewModelFactory(a_2<SplashDataSource> dataSourceProvider,
      a_2<SharedRepository> sharedRepoProvider, a_2<SettingsComponent> prefsProvider,
      a_2<Context> contextProvider, a_2<Context> appContextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sharedRepoProvider = sharedRepoProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SplashViewModel get() {
    // contextProvider feeds the constructor's appContext parameter, while appContextProvider is
    // the one attached afterwards; keep them in these positions when rewiring.
    SplashViewModel instance = newInstance(dataSourceProvider.get(), sharedRepoProvider.get(), prefsProvider.get(), contextProvider.get());
    ViewModelBinder.attachContext(instance, appContextProvider.get());
    return instance;
  }

  public static SplashViewModelFactory create(a_2<SplashDataSource> dataSourceProvider,
      a_2<SharedRepository> sharedRepoProvider, a_2<SettingsComponent> prefsProvider,
      a_2<Context> contextProvider, a_2<Context> appContextProvider) {
    return new SplashViewModelFactory(dataSourceProvider, sharedRepoProvider, prefsProvider, contextProvider, appContextProvider);
  }

  /**
   * Takes a context at construction, unlike the other view models here, yet attaches none.
   */
  public static SplashViewModel newInstance(SplashDataSource dataSource,
      SharedRepository sharedRepo, SettingsComponent prefs, Context appContext) {
    return new SplashViewModel(dataSource, sharedRepo, prefs, appContext);
  }
}
