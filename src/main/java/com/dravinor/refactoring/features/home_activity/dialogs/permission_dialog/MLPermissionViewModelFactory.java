/*
 * Builds MLPermissionViewModel for Dagger. get() constructs it from settings and a context, then
 * attaches a second, separately provided context through ViewModelBinder. newInstance() covers
 * only construction, so an instance made that way lacks the attached context. create() wires the
 * three providers.
 */
package com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog;

import android.content.Context;

import com.dravinor.refactoring.core.base.ViewModelBinder;

import app.preferences.SettingsComponent;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MLPermissionViewModelFactory implements Factory<MLPermissionViewModel> {
  private final Provider<SettingsComponent> sessionProvider;

  private final Provider<Context> contextProvider;

  /**
   * Feeds only the post-construction attach step, not the constructor.
   */
  private final Provider<Context> appContextProvider;

  public MLPermissionViewModelFactory(Provider<SettingsComponent> sessionProvider,
      Provider<Context> contextProvider, Provider<Context> appContextProvider) {
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MLPermissionViewModel get() {
    MLPermissionViewModel instance = newInstance(sessionProvider.get(), contextProvider.get());
    // Happens after the constructor returns, so construction cannot depend on this context.
    ViewModelBinder.attachContext(instance, appContextProvider.get());
    return instance;
  }

  public static MLPermissionViewModelFactory create(Provider<SettingsComponent> sessionProvider,
      Provider<Context> contextProvider, Provider<Context> appContextProvider) {
    return new MLPermissionViewModelFactory(sessionProvider, contextProvider, appContextProvider);
  }

  public static MLPermissionViewModel newInstance(SettingsComponent session, Context context) {
    return new MLPermissionViewModel(session, context);
  }
}
