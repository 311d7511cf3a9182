/*
 * Last entry in MailAppFilter's table; like its siblings it supplies only a package name and an
 * availability check that always passes.
 */
package notify.filter;

import android.content.Context;

public class ProtonMailFilter extends MailAppFilter {
	
	// -------------------------- Singleton
	private static ProtonMailFilter instance = null;
	
	private ProtonMailFilter() {
		
	}
	
	public static ProtonMailFilter getInstance() {
		if (instance == null) {
			instance = new ProtonMailFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "ch.protonmail.android";
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;
		
	}
}
