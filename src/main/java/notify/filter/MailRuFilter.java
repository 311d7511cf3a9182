/*
 * Minimal MailAppFilter subclass: a private constructor, a lazy getInstance and a fixed target
 * package used both for routing and for the preference key.
 */
package notify.filter;

import android.content.Context;

public class MailRuFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static MailRuFilter instance = null;
	
	private MailRuFilter() {
		
	}
	
	public static MailRuFilter getInstance() {
		if (instance == null) {
			instance = new MailRuFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "ru.mail.mailapp";
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;
	}
}
