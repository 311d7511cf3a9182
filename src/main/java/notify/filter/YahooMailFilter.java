/*
 * MailAppFilter subclass for a single mail package, relying on the base class for premium,
 * preference and re-labelling logic; isAvailable always returns true.
 */
package notify.filter;

import android.content.Context;

public class YahooMailFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static YahooMailFilter instance = null;
	
	private YahooMailFilter() {
		
	}
	
	public static YahooMailFilter getInstance() {
		if (instance == null) {
			instance = new YahooMailFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "com.yahoo.mobile.client.android.mail";
	}

	@Override
	protected boolean isAvailable(Context context) {		
		return true;
	}
}
