/*
 * Builds HomeActivityRepoImpl for Dagger from four providers: the home-screen API service,
 * settings, the app database and a context. On every call, get() asks each provider for a value
 * and passes the values to newInstance, which calls the repository constructor. create() is the
 * static way to wire the providers. Nothing is attached or injected after construction, so
 * newInstance alone yields a fully built repository.
 */
package com.dravinor.refactoring.features.home_activity.data;

import android.content.Context;

import com.dravinor.refactoring.core.data.db.AppDatabase;
import com.dravinor.refactoring.features.home_activity.data.network.HomeScreenApiService;

import app.preferences.SettingsComponent;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomeActivityRepoImplFactory implements Factory<HomeActivityRepoImpl> {
  private final Provider<HomeScreenApiService> serviceProvider;

  private final Provider<SettingsComponent> sessionProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  public HomeActivityRepoImplFactory(Provider<HomeScreenApiService> serviceProvider,
      Provider<SettingsComponent> sessionProvider, Provider<AppDatabase> databaseProvider,
      Provider<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeActivityRepoImpl get() {
    // The argument order (service, settings, database, context) must stay in step with the
    // constructor's parameters.
    return newInstance(serviceProvider.get(), sessionProvider.get(), databaseProvider.get(), contextProvider.get());
  }

  public static HomeActivityRepoImplFactory create(
      Provider<HomeScreenApiService> serviceProvider, Provider<SettingsComponent> sessionProvider,
      Provider<AppDatabase> databaseProvider, Provider<Context> contextProvider) {
    return new HomeActivityRepoImplFactory(serviceProvider, sessionProvider, databaseProvider, contextProvider);
  }

  public static HomeActivityRepoImpl newInstance(HomeScreenApiService service,
      SettingsComponent session, AppDatabase database, Context context) {
    return new HomeActivityRepoImpl(service, session, database, context);
  }
}
