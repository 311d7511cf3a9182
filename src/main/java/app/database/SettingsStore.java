/*
 * Base for settings backed by SharedPreferences. The constructor opens the file named by the
 * subclass, keeps one shared editor and loads a map of per-key defaults, which the generic getters
 * check before their built-in fallbacks.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

/**
 * Base class for settings store. 
 *  
 */
public class SettingsStore {
	
	protected Context context;
	protected SharedPreferences prefs;
	protected SharedPreferences.Editor editor;
	private HashMap<String, Object> defaults = new HashMap<String, Object>();
	
	/**
	 * getPreferencesName and createDefaults are called from here, so subclass overrides run before
	 * the subclass's own field initializers and must not depend on them.
	 */
	protected SettingsStore(final Context _context) {
		context = _context;
		prefs = openPreferences();
		editor = prefs.edit();
		defaults = createDefaults();
	}
	
	private SharedPreferences openPreferences() {
		return getPreferencesName() == null ? PreferenceManager.getDefaultSharedPreferences(context) :
			context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
	}
	
	/**
	 * Returns the field's initial empty map, so without an override every generic getter uses its
	 * built-in fallback.
	 */
	protected HashMap<String, Object> createDefaults() {
		return defaults;
	}
	
	// Subclasses must supply the preferences file name.
	protected String getPreferencesName() {
		throw null;
	}
	
	public SharedPreferences.Editor getEditor() {
		return editor;
	}
	
	public SharedPreferences getPreferences() {
		return prefs;
	}
	
	public boolean getBoolean(final String key) {
		return getBooleanOrDefault(key, false);
	}
	
	/**
	 * A default stored for this key must be an Integer, or the cast throws ClassCastException.
	 */
	public int getInt(final String key) {
		if (defaults.containsKey(key)) {
			return prefs.getInt(key, (Integer) defaults.get(key));
		}
		return prefs.getInt(key, 0);
	}

	public boolean getBooleanOrDefault(final String key, final boolean defaultValue) {
		if (defaults.containsKey(key)) {
			return prefs.getBoolean(key, (Boolean) defaults.get(key));
		}
		return prefs.getBoolean(key, defaultValue);
	}

	public String getString(final String key) {
		if (defaults.containsKey(key)) {
			return prefs.getString(key, (String) defaults.get(key));
		}
		return prefs.getString(key, null);
	}
}
