/*
 * Writes a SettingsComponent into MainActivity's sp field once the activity exists.
 */
package com.dravinor.refactoring.features.main_activity;

import app.preferences.SettingsComponent;

public final class MainActivityInjector {
  public static void injectPreferences(MainActivity instance, SettingsComponent prefs) {
    instance.sp = prefs;
  }
}
