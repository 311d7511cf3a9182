/*
 * Dagger Factory that builds a GetStartedViewModel from four providers. get() resolves the data
 * source, shared repository and settings component, builds the view model through newInstance,
 * then passes the instance and a Context to ViewModelBinder.attachContext, so the Context arrives
 * after construction rather than through the constructor. The constructor and create only store
 * providers. Nothing is resolved until get() runs, and each get() asks every provider again and
 * returns a newly built view model.
 */
package com.dravinor.refactoring.features.onboarding.get_started;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.core.base.ViewModelBinder;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository;
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetStartedViewModelFactory implements Factory<GetStartedViewModel> {
  private final Provider<GetStartedDataSource> dataSourceProvider;

  private final Provider<SharedRepository> sharedRepoProvider;

  private final Provider<SettingsComponent> prefsProvider;

  private final Provider<Context> contextProvider;

  public GetStartedViewModelFactory(Provider<GetStartedDataSource> dataSourceProvider,
      Provider<SharedRepository> sharedRepoProvider, Provider<SettingsComponent> prefsProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sharedRepoProvider = sharedRepoProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetStartedViewModel get() {
    GetStartedViewModel instance = newInstance(dataSourceProvider.get(), sharedRepoProvider.get(), prefsProvider.get());
    // This runs after newInstance because attachContext needs the built instance, and newInstance
    // by itself does not attach this Context.
    ViewModelBinder.attachContext(instance, contextProvider.get());
    return instance;
  }

  public static GetStartedViewModelFactory create(
      Provider<GetStartedDataSource> dataSourceProvider,
      Provider<SharedRepository> sharedRepoProvider, Provider<SettingsComponent> prefsProvider,
      Provider<Context> contextProvider) {
    return new GetStartedViewModelFactory(dataSourceProvider, sharedRepoProvider, prefsProvider, contextProvider);
  }

  public static GetStartedViewModel newInstance(GetStartedDataSource dataSource,
      SharedRepository sharedRepo, SettingsComponent prefs) {
    return new GetStartedViewModel(dataSource, sharedRepo, prefs);
  }
}
