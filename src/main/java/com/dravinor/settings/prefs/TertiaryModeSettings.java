package com.dravinor.settings.prefs;

import android.content.Context;

/**
 * Settings of the tertiary mode.
 */
public class TertiaryModeSettings extends ModeSettings {

    private static TertiaryModeSettings instance;

    public static synchronized TertiaryModeSettings getInstance(Context context) {
        if (instance == null) {
            instance = new TertiaryModeSettings(context.getApplicationContext());
        }
        return instance;
    }

    protected TertiaryModeSettings(Context context) {
        super(context);
    }

    @Override
    protected String getPreferencesName() {
        return "tertiary_mode_pref";
    }
}
