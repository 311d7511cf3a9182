/*
 * Lazily created MailAppFilter subclass for a single mail app package; isAvailable returns true
 * unconditionally, so the base checks alone decide whether its notifications pass.
 */
package notify.filter;

import android.content.Context;

public class AquaMailFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static AquaMailFilter instance = null;
	
	private AquaMailFilter() {
		
	}
	
	public static AquaMailFilter getInstance() {
		if (instance == null) {
			instance = new AquaMailFilter();
		}
		return instance;
	}
	
	@Override
	protected String getTargetPackage() {
		return "org.kman.AquaMail";
	}

	@Override
	protected boolean isAvailable(Context context) {		
		return true;
	}
}
