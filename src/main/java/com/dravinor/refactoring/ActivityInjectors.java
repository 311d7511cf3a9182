package com.dravinor.refactoring;

import app.preferences.SettingsComponent;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that write dependencies straight into DraviNorApp's fields, replacing any value already
 * there.
 */
public final class ActivityInjectors {

    /**
     * Stores injector on app with no null check, so passing null clears the field.
     */
    public static void setAndroidInjector(DraviNorApp app, DispatchingAndroidInjector<Object> injector) {
        app.dispatchingAndroidInjector = injector;
    }

    public static void setPreferences(DraviNorApp app, SettingsComponent sp) {
        app.sp = sp;
    }
}
