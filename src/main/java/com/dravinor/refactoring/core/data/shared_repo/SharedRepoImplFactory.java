/*
 * Builds SharedRepoImpl instances for Dagger. On every get() call, each of the three providers
 * held here is asked for a value, and those values go straight into the SharedRepoImpl constructor
 * through newInstance. create() is the static way to wire the providers in. newInstance() lets a
 * caller build the repository directly when it already holds the dependencies.
 */
package com.dravinor.refactoring.core.data.shared_repo;

import android.content.Context;

import com.dravinor.refactoring.core.data.shared_repo.network.SharedApiService;

import app.preferences.SettingsComponent;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedRepoImplFactory implements Factory<SharedRepoImpl> {
  private final Provider<SharedApiService> apiServiceProvider;

  private final Provider<SettingsComponent> sessionProvider;

  private final Provider<Context> contextProvider;

  public SharedRepoImplFactory(Provider<SharedApiService> apiServiceProvider,
      Provider<SettingsComponent> sessionProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedRepoImpl get() {
    // The provider order here must match the constructor's parameter order: API service, settings,
    // then context.
    return newInstance(apiServiceProvider.get(), sessionProvider.get(), contextProvider.get());
  }

  public static SharedRepoImplFactory create(Provider<SharedApiService> apiServiceProvider,
      Provider<SettingsComponent> sessionProvider, Provider<Context> contextProvider) {
    return new SharedRepoImplFactory(apiServiceProvider, sessionProvider, contextProvider);
  }

  public static SharedRepoImpl newInstance(SharedApiService apiService,
      SettingsComponent session, Context context) {
    return new SharedRepoImpl(apiService, session, context);
  }
}
