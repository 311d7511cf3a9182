/*
 * Keeps one shared responder settings store backed by the active_pref preferences file, reached
 * either with a given context or with the application object.
 */
package prefs.responder;

import android.content.Context;

import com.dravinor.app.MLApp;

import java.util.HashMap;

public class ActiveResponderPreferences extends ResponderPreferences {
	
	private static ActiveResponderPreferences instance = null;
	
	public static ActiveResponderPreferences getDefault() {
		return(getInstance(MLApp.getInstance()));		
	}
	
	public static ActiveResponderPreferences getInstance(Context context) {
		if (instance == null)
			instance = new ActiveResponderPreferences(context);
		// The context is replaced on every call, so the shared instance holds whichever context
		// was passed last.
		instance.context = context;
		return(instance);
	}
	
	protected ActiveResponderPreferences(Context context) {
		super(context);
	}
	
	@Override
	protected String getPreferencesName() {
		return ("active_pref");
	}
	
	@Override
	protected HashMap<String, Object> createDefaults() {
		return(super.createDefaults());
	}
}
