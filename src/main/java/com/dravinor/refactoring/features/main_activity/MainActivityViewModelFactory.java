/*
 * Builds MainViewModel for Dagger. Its constructor takes only settings, and a context is attached
 * afterwards through ViewModelBinder. Here the single context provider goes to that attach step,
 * while the home view model factory also passes a context to its constructor.
 */
package com.dravinor.refactoring.features.main_activity;

import android.content.Context;

import com.dravinor.refactoring.core.base.ViewModelBinder;

import app.preferences.SettingsComponent;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MainActivityViewModelFactory implements Factory<MainViewModel> {
  private final Provider<SettingsComponent> sessionProvider;

  private final Provider<Context> contextProvider;

  public MainActivityViewModelFactory(Provider<SettingsComponent> sessionProvider,
      Provider<Context> contextProvider) {
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainViewModel get() {
    MainViewModel instance = newInstance(sessionProvider.get());
    ViewModelBinder.attachContext(instance, contextProvider.get());
    return instance;
  }

  public static MainActivityViewModelFactory create(
      Provider<SettingsComponent> sessionProvider, Provider<Context> contextProvider) {
    return new MainActivityViewModelFactory(sessionProvider, contextProvider);
  }

  /**
   * Returns a view model without the attached context, which only get() adds.
   */
  public static MainViewModel newInstance(SettingsComponent session) {
    return new MainViewModel(session);
  }
}
