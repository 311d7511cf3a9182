/* Stand-in for the telematics SDK's com.dortelor.sdk.util.KeyValueStore: a named key-value cache kept in SharedPreferences. */
package com.dortelor.sdk.util;

import android.content.SharedPreferences;

public class KeyValueStore {

    private final SharedPreferences preferences;

    public KeyValueStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
