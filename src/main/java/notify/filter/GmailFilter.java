/*
 * Registers one mail package with MailAppFilter's routing; notifications whose pkg equals the
 * returned string are handled by this singleton.
 */
package notify.filter;

import android.content.Context;

public class GmailFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static GmailFilter instance = null;
	
	private GmailFilter() {
		
	}
	
	public static GmailFilter getInstance() {
		if (instance == null) {
			instance = new GmailFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		// Must equal the posting app's package id exactly, since matching uses equals.
		return "com.google.android.gm";
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;
	}
}
