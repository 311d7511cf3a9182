package com.dravinor.refactoring.features.settings.quick_panel_tutorial;

import android.content.Context;

import app.preferences.SettingsComponent;

import com.dravinor.refactoring.core.base.ViewModelBinder;

import lk.a_2;

import mj.c_2;

/**
 * The context provider only serves attachContext after construction; the view model itself
 * receives just preferences.
 */
public final class QuickPanelTutorialViewModelFactory implements c_2<QuickPanelTutorialViewModel> {
  private final a_2<SettingsComponent> prefsProvider;

  private final a_2<Context> contextProvider;

  public QuickPanelTutorialViewModelFactory(a_2<SettingsComponent> prefsProvider,
      a_2<Context> contextProvider) {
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
      a_2<SettingsComponent> prefsProvider, a_2<Context> contextProvider) {
    return new QuickPanelTutorialViewModelFactory(prefsProvider, contextProvider);
  }

  /**
   * No context is attached on this path.
   */
  public static QuickPanelTutorialViewModel newInstance(SettingsComponent prefs) {
    return new QuickPanelTutorialViewModel(prefs);
  }
}
