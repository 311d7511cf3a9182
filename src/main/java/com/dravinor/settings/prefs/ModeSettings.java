package com.dravinor.settings.prefs;

import android.content.Context;

import com.dravinor.settings.ReadAloudTime;

import prefs.responder.ResponderPreferences;

/**
 * Responder preferences of one mode, kept in their own file. The read-aloud time is stored in
 * seconds under the same key as the other responder preferences.
 */
abstract class ModeSettings extends ResponderPreferences {

    private static final String KEY_READ_ALOUD_TIME = "read_aloud_time_limit";

    protected ModeSettings(Context context) {
        super(context);
    }

    /**
     * Null when nothing was stored yet or the stored value is not one of the choices.
     */
    public ReadAloudTime getReadAloudTime() {
        if (!prefs.contains(KEY_READ_ALOUD_TIME)) {
            return null;
        }
        return ReadAloudTime.fromSeconds(prefs.getInt(KEY_READ_ALOUD_TIME, 0));
    }

    public void setReadAloudTime(ReadAloudTime time) {
        setReadAloudTimeLimit(time.getSeconds());
    }
}
