package com.dravinor.refactoring.features.onboarding.get_started.data;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.features.onboarding.get_started.data.network.GetStartedApiService;

import lk.a_2;

import mj.c_2;

/**
 * Every get() creates a new repository, pulling the api, preferences and context from their
 * providers.
 */
public final class GetStartedRepoImplFactory implements c_2<GetStartedRepoImpl> {
  private final a_2<GetStartedApiService> apiProvider;

  private final a_2<SettingsComponent> prefsProvider;

  private final a_2<Context> contextProvider;

  public GetStartedRepoImplFactory(a_2<GetStartedApiService> apiProvider,
      a_2<SettingsComponent> prefsProvider, a_2<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetStartedRepoImpl get() {
    // Unlike the view-model factories, the context goes through the constructor, so the repository
    // has it during construction.
    return newInstance(apiProvider.get(), prefsProvider.get(), contextProvider.get());
  }

  public static GetStartedRepoImplFactory create(a_2<GetStartedApiService> apiProvider,
      a_2<SettingsComponent> prefsProvider, a_2<Context> contextProvider) {
    return new GetStartedRepoImplFactory(apiProvider, prefsProvider, contextProvider);
  }

  public static GetStartedRepoImpl newInstance(GetStartedApiService api, SettingsComponent prefs,
      Context context) {
    return new GetStartedRepoImpl(api, prefs, context);
  }
}
