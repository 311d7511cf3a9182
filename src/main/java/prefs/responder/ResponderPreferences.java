/*
 * Defines responder settings on top of SettingsStore: default values for reading aloud and text
 * responses, getters that read them, and setters that write through the editor and commit straight
 * away. The constructor first tries to read the stored read-aloud limit as an int and removes that
 * entry when the read throws, so a value of another type does not stay stored. The responder text
 * getters fall back to a default text, and that text falls back to a string resource.
 */
package prefs.responder;

import android.content.Context;

import com.dravinor.R;
import app.database.SettingsStore;

import java.util.HashMap;

public abstract class ResponderPreferences extends SettingsStore {
	
	protected ResponderPreferences(Context context) {
		super(context);
		try {
			prefs.getInt("read_aloud_time_limit", 0);
		} catch (Exception e) {
			//If this fails, the stored value is not an int
			editor.remove("read_aloud_time_limit"); //So remove it
			editor.commit();
		}
	}
	public static ResponderPreferences obtain(final Context context,
											  final String override) {
		// Every override, empty or not, gives the shared active preferences; the text is ignored.
		return ActiveResponderPreferences.getDefault();
}
    
    // Responder Preferences
    @Override
    protected HashMap<String, Object> createDefaults() {   	
    	// Builds on the parent's default map and adds the responder keys to it.
    	HashMap<String, Object> defaultMap = super.createDefaults();
    	defaultMap.put("read_aloud_automatically", true);
    	defaultMap.put("read_aloud_time_limit", 30);
    	defaultMap.put("text_response_flag", true);
    	return defaultMap;
    }
    
	public String getDefaultResponderText() {
    	String response = getString("responder_default_text");
		if(response == null|| response.equals("")) {

			response = context.getResources().getString(R.string.response_got_message_updated);
		}
    	return response;
    }
	
	public boolean isTextResponseEnabled() {
		return getBooleanOrDefault("text_response_flag", true);
	}
	
	public boolean isReadAloudAutomatic() {
		return getBoolean("read_aloud_automatically");
	}
	
	public int getReadAloudTimeLimit() {
		return getInt("read_aloud_time_limit");
	}
	
	/**
	 * Falls back in two steps: a missing or empty responder_text gives the default text, which in
	 * turn becomes the bundled resource string when it is also missing or empty.
	 */
	public String getResponderText() {
    	String response = getString("responder_text");
		if(response == null|| response.equals("")) {
			response = getDefaultResponderText();
		}
		return response;
	}
	
	public void setDefaultResponderText(String s) {
		editor.putString("responder_default_text", s);
		editor.commit();
	}
	
	public void setTextResponseEnabled(boolean textResponseEnabled) {
		editor.putBoolean("text_response_flag", textResponseEnabled);
		editor.commit();
	}

	public void setReadAloudTimeLimit(int limit) {
		editor.putInt("read_aloud_time_limit", limit);
		editor.commit();
	}
	
	public void setResponderText(String s) {
		editor.putString("responder_text", s);
		editor.commit();
	}
}
