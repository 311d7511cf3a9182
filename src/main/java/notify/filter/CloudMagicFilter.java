/*
 * Adds one more package to the mail filter table; all filtering, premium and preference checks
 * come from MailAppFilter, and isAvailable never vetoes.
 */
package notify.filter;

import android.content.Context;

public class CloudMagicFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static CloudMagicFilter instance = null;
	
	private CloudMagicFilter() {
		
	}
	
	public static CloudMagicFilter getInstance() {
		if (instance == null) {
			instance = new CloudMagicFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "com.cloudmagic.mail";
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;
	}
}
