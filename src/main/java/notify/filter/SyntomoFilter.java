/*
 * Singleton mail filter subclass; its package string feeds packageNames, findByPackage and the
 * per-app preference key, and availability is unconditional.
 */
package notify.filter;

import android.content.Context;

public class SyntomoFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static SyntomoFilter instance = null;
	
	private SyntomoFilter() {
		
	}
	
	public static SyntomoFilter getInstance() {
		if (instance == null) {
			instance = new SyntomoFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "com.syntomo.email";
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;	
	}
}
