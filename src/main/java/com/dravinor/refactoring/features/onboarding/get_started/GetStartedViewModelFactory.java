package com.dravinor.refactoring.features.onboarding.get_started;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.core.base.ViewModelBinder;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository;
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedDataSource;

import lk.a_2;

import mj.c_2;

/**
 * Every get() builds a new view model and asks each provider for a fresh value.
 */
public final class GetStartedViewModelFactory implements c_2<GetStartedViewModel> {
  private final a_2<GetStartedDataSource> dataSourceProvider;

  private final a_2<SharedRepository> sharedRepoProvider;

  private final a_2<SettingsComponent> prefsProvider;

  private final a_2<Context> contextProvider;

  public GetStartedViewModelFactory(a_2<GetStartedDataSource> dataSourceProvider,
      a_2<SharedRepository> sharedRepoProvider, a_2<SettingsComponent> prefsProvider,
      a_2<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sharedRepoProvider = sharedRepoProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetStartedViewModel get() {
    // The context is not a constructor argument; it is attached only after construction, so the
    // constructor cannot rely on it.
    GetStartedViewModel instance = newInstance(dataSourceProvider.get(), sharedRepoProvider.get(), prefsProvider.get());
    ViewModelBinder.attachContext(instance, contextProvider.get());
    return instance;
  }

  public static GetStartedViewModelFactory create(
      a_2<GetStartedDataSource> dataSourceProvider,
      a_2<SharedRepository> sharedRepoProvider, a_2<SettingsComponent> prefsProvider,
      a_2<Context> contextProvider) {
    return new GetStartedViewModelFactory(dataSourceProvider, sharedRepoProvider, prefsProvider, contextProvider);
  }

  /**
   * Unlike get(), this leaves the view model with no context attached.
   */
  public static GetStartedViewModel newInstance(GetStartedDataSource dataSource,
      SharedRepository sharedRepo, SettingsComponent prefs) {
    return new GetStartedViewModel(dataSource, sharedRepo, prefs);
  }
}
