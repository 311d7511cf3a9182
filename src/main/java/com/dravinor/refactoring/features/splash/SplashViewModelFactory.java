/*
 * Dagger Factory for SplashViewModel, which receives a Context twice: once as its fourth
 * constructor argument and again through ViewModelBinder.attachContext. None of the other view
 * model factories here pass a Context to the constructor. The two values come from separate
 * providers: contextProvider feeds the constructor, whose parameter is named appContext, and
 * appContextProvider feeds attachContext. Both are resolved on each get(), which builds a new
 * instance.
 */
package com.dravinor.refactoring.features.splash;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.core.base.ViewModelBinder;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository;
import com.dravinor.refactoring.features.splash.data.SplashDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  private final Provider<SplashDataSource> dataSourceProvider;

  private final Provider<SharedRepository> sharedRepoProvider;

  private final Provider<SettingsComponent> prefsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the Context for attachContext only; it is never passed to the constructor.
   */
  private final Provider<Context> appContextProvider;

  public SplashViewModelFactory(Provider<SplashDataSource> dataSourceProvider,
      Provider<SharedRepository> sharedRepoProvider, Provider<SettingsComponent> prefsProvider,
      Provider<Context> contextProvider, Provider<Context> appContextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sharedRepoProvider = sharedRepoProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SplashViewModel get() {
    // The fourth argument comes from contextProvider, not appContextProvider.
    SplashViewModel instance = newInstance(dataSourceProvider.get(), sharedRepoProvider.get(), prefsProvider.get(), contextProvider.get());
    ViewModelBinder.attachContext(instance, appContextProvider.get());
    return instance;
  }

  public static SplashViewModelFactory create(Provider<SplashDataSource> dataSourceProvider,
      Provider<SharedRepository> sharedRepoProvider, Provider<SettingsComponent> prefsProvider,
      Provider<Context> contextProvider, Provider<Context> appContextProvider) {
    // The two Context providers share one type, so swapping the fourth and fifth arguments still
    // compiles but sends each Context to the other use.
    return new SplashViewModelFactory(dataSourceProvider, sharedRepoProvider, prefsProvider, contextProvider, appContextProvider);
  }

  public static SplashViewModel newInstance(SplashDataSource dataSource,
      SharedRepository sharedRepo, SettingsComponent prefs, Context appContext) {
    return new SplashViewModel(dataSource, sharedRepo, prefs, appContext);
  }
}
