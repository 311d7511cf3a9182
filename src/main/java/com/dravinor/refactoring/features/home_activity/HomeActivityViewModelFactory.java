/*
 * Builds HomeActivityViewModel for Dagger in three steps. First it constructs the view model from
 * the repository, shared repository, settings and a context. It then attaches a second context
 * through ViewModelBinder, and last it sets the fusedLocation field. Constructor arguments and
 * post-construction members come from separate providers, which is why there are two Context
 * providers. create() wires all six providers. newInstance() performs only the constructor step,
 * leaving the attached context and the location field unset.
 */
package com.dravinor.refactoring.features.home_activity;

import android.content.Context;

import com.dravinor.refactoring.core.base.ViewModelBinder;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository;
import com.dravinor.refactoring.features.home_activity.data.HomeActivityRepository;

import app.preferences.SettingsComponent;

import javax.inject.Provider;

import dagger.internal.Factory;

import location.LocationLiveData;

public final class HomeActivityViewModelFactory implements Factory<HomeActivityViewModel> {
  private final Provider<HomeActivityRepository> repositoryProvider;

  private final Provider<SharedRepository> sharedRepositoryProvider;

  private final Provider<SettingsComponent> sessionProvider;

  private final Provider<Context> contextProvider;

  /**
   * Kept apart from contextProvider because only get() uses it, for the ViewModelBinder step that
   * runs after construction.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<LocationLiveData> fusedLocationProvider;

  public HomeActivityViewModelFactory(Provider<HomeActivityRepository> repositoryProvider,
      Provider<SharedRepository> sharedRepositoryProvider,
      Provider<SettingsComponent> sessionProvider, Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<LocationLiveData> fusedLocationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedRepositoryProvider = sharedRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.fusedLocationProvider = fusedLocationProvider;
  }

  @Override
  public HomeActivityViewModel get() {
    HomeActivityViewModel instance = newInstance(repositoryProvider.get(), sharedRepositoryProvider.get(), sessionProvider.get(), contextProvider.get());
    // Runs after the constructor has returned, so the constructor cannot rely on this attached
    // context.
    ViewModelBinder.attachContext(instance, appContextProvider.get());
    // fusedLocation is written directly into the field, so it stays unset until this line runs.
    HomeActivityViewModelInjector.injectFusedLocation(instance, fusedLocationProvider.get());
    return instance;
  }

  public static HomeActivityViewModelFactory create(
      Provider<HomeActivityRepository> repositoryProvider,
      Provider<SharedRepository> sharedRepositoryProvider,
      Provider<SettingsComponent> sessionProvider, Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<LocationLiveData> fusedLocationProvider) {
    return new HomeActivityViewModelFactory(repositoryProvider, sharedRepositoryProvider, sessionProvider, contextProvider, appContextProvider, fusedLocationProvider);
  }

  public static HomeActivityViewModel newInstance(HomeActivityRepository repository,
      SharedRepository sharedRepository, SettingsComponent session, Context context) {
    return new HomeActivityViewModel(repository, sharedRepository, session, context);
  }
}
