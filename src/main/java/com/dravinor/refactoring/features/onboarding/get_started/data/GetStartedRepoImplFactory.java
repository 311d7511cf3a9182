/*
 * Dagger Factory that produces GetStartedRepoImpl from an API service, a settings component and a
 * Context. Unlike the view model factories, all three values, the Context included, go straight
 * into the constructor through newInstance, with no injection step afterward. Providers are only
 * stored at construction and read again on each get() call, which builds a new repository.
 */
package com.dravinor.refactoring.features.onboarding.get_started.data;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.features.onboarding.get_started.data.network.GetStartedApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetStartedRepoImplFactory implements Factory<GetStartedRepoImpl> {
  private final Provider<GetStartedApiService> apiProvider;

  private final Provider<SettingsComponent> prefsProvider;

  private final Provider<Context> contextProvider;

  public GetStartedRepoImplFactory(Provider<GetStartedApiService> apiProvider,
      Provider<SettingsComponent> prefsProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetStartedRepoImpl get() {
    // Provider values are passed in the constructor's parameter order: API service, then settings,
    // then Context.
    return newInstance(apiProvider.get(), prefsProvider.get(), contextProvider.get());
  }

  public static GetStartedRepoImplFactory create(Provider<GetStartedApiService> apiProvider,
      Provider<SettingsComponent> prefsProvider, Provider<Context> contextProvider) {
    return new GetStartedRepoImplFactory(apiProvider, prefsProvider, contextProvider);
  }

  public static GetStartedRepoImpl newInstance(GetStartedApiService api, SettingsComponent prefs,
      Context context) {
    return new GetStartedRepoImpl(api, prefs, context);
  }
}
