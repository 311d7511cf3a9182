/*
 * Mail filter for one package; findByPackage returns this singleton when a notification's pkg
 * matches the target exactly, and isAvailable never blocks it.
 */
package notify.filter;

import android.content.Context;

public class NeteaseMailFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static NeteaseMailFilter instance = null;
	
	private NeteaseMailFilter() {
		
	}
	
	public static NeteaseMailFilter getInstance() {
		if (instance == null) {
			instance = new NeteaseMailFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "com.netease.mail";
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;
		
	}
}
