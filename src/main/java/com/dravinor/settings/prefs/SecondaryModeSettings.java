package com.dravinor.settings.prefs;

import android.content.Context;

/**
 * Settings of the secondary mode.
 */
public class SecondaryModeSettings extends ModeSettings {

    private static SecondaryModeSettings instance;

    public static synchronized SecondaryModeSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SecondaryModeSettings(context.getApplicationContext());
        }
        return instance;
    }

    protected SecondaryModeSettings(Context context) {
        super(context);
    }

    @Override
    protected String getPreferencesName() {
        return "secondary_mode_pref";
    }
}
