/*
 * Lazy singleton MailAppFilter for a single package, whose returned id also names the stored
 * enable flag through AppNotificationSetting.
 */
package notify.filter;

import android.content.Context;

public class MyMailFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static MyMailFilter instance = null;
	
	private MyMailFilter() {
		
	}
	
	public static MyMailFilter getInstance() {
		if (instance == null) {
			instance = new MyMailFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "com.my.mail";
	}

	@Override
	protected boolean isAvailable(Context context) {

		return true;
	}
}
