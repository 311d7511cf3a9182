/*
 * Singleton filter for one mail package; availability is always true, so whether its notifications
 * pass depends on premium access and the stored per-app setting.
 */
package notify.filter;

import android.content.Context;

public class K9MailFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static K9MailFilter instance = null;
	
	private K9MailFilter() {
		
	}
	
	public static K9MailFilter getInstance() {
		if (instance == null) {
			instance = new K9MailFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "com.fsck.k9";
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;
	}
	
}
