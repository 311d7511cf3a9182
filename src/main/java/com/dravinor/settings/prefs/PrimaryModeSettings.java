package com.dravinor.settings.prefs;

import android.content.Context;

/**
 * Settings of the primary mode.
 */
public class PrimaryModeSettings extends ModeSettings {

    private static PrimaryModeSettings instance;

    public static synchronized PrimaryModeSettings getInstance(Context context) {
        if (instance == null) {
            instance = new PrimaryModeSettings(context.getApplicationContext());
        }
        return instance;
    }

    protected PrimaryModeSettings(Context context) {
        super(context);
    }

    @Override
    protected String getPreferencesName() {
        return "primary_mode_pref";
    }
}
