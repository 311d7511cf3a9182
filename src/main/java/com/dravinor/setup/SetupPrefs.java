package com.dravinor.setup;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravinor.app.MLApp;

/**
 * Flags of the setup flow: whether it was completed and whether the intro is still to be shown.
 */
public final class SetupPrefs {

    private static final String PREFS_NAME = "setup_prefs";
    private static final String KEY_SETUP_COMPLETED = "setup_completed";
    private static final String KEY_SHOW_INTRO = "show_intro";

    private SetupPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setSetupCompleted(Context context, boolean completed) {
        prefs(context).edit().putBoolean(KEY_SETUP_COMPLETED, completed).apply();
    }

    public static void setShowIntro(boolean show) {
        prefs(MLApp.getInstance()).edit().putBoolean(KEY_SHOW_INTRO, show).apply();
    }
}
