/*
 * MailAppFilter subclass tied to one mail package and obtained through getInstance, which the
 * static filter table in MailAppFilter calls while it is being built.
 */
package notify.filter;

import android.content.Context;

public class BlueMailFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static BlueMailFilter instance = null;
	
	private BlueMailFilter() {
		
	}
	
	public static BlueMailFilter getInstance() {
		if (instance == null) {
			instance = new BlueMailFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		// findByPackage compares this string by exact equals, so it must match the posting app's
		// id character for character.
		return "me.bluemail.mail";
	}

	@Override
	protected boolean isAvailable(Context context) {	
		return true;
	}
}
