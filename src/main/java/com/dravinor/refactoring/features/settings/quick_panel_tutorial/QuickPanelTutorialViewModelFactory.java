/*
 * Dagger Factory for QuickPanelTutorialViewModel, whose constructor takes only a settings
 * component. get() builds the view model through newInstance, then supplies a Context through
 * ViewModelBinder.attachContext. A view model made by newInstance alone therefore has no Context
 * attached. Each get() queries both providers again and builds a new instance.
 */
package com.dravinor.refactoring.features.settings.quick_panel_tutorial;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.core.base.ViewModelBinder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class QuickPanelTutorialViewModelFactory implements Factory<QuickPanelTutorialViewModel> {
  private final Provider<SettingsComponent> prefsProvider;

  private final Provider<Context> contextProvider;

  public QuickPanelTutorialViewModelFactory(Provider<SettingsComponent> prefsProvider,
      Provider<Context> contextProvider) {
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QuickPanelTutorialViewModel get() {
    QuickPanelTutorialViewModel instance = newInstance(prefsProvider.get());
    ViewModelBinder.attachContext(instance, contextProvider.get());
    return instance;
  }

  public static QuickPanelTutorialViewModelFactory create(
      Provider<SettingsComponent> prefsProvider, Provider<Context> contextProvider) {
    return new QuickPanelTutorialViewModelFactory(prefsProvider, contextProvider);
  }

  /**
   * get() calls this before it attaches the Context; a direct caller gets an instance with no
   * Context bound.
   */
  public static QuickPanelTutorialViewModel newInstance(SettingsComponent prefs) {
    return new QuickPanelTutorialViewModel(prefs);
  }
}
