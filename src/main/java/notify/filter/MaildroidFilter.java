/*
 * One mail package's entry in the filter table; everything except the package string and the
 * always-true availability check is inherited.
 */
package notify.filter;

import android.content.Context;

public class MaildroidFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static MaildroidFilter instance = null;
	
	private MaildroidFilter() {
		
	}
	
	public static MaildroidFilter getInstance() {
		if (instance == null) {
			instance = new MaildroidFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "com.maildroid";
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;
	}
}
