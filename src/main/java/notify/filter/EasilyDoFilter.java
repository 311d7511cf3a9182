/*
 * Mail filter subclass whose only specific data is its target package; getInstance builds the
 * instance on first call and returns it afterwards.
 */
package notify.filter;

import android.content.Context;

public class EasilyDoFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static EasilyDoFilter instance = null;
	
	private EasilyDoFilter() {
		
	}
	
	public static EasilyDoFilter getInstance() {
		if (instance == null) {
			instance = new EasilyDoFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "com.easilydo.mail";
	}

	@Override
	protected boolean isAvailable(Context context) {
		
		return true;
	}
}
