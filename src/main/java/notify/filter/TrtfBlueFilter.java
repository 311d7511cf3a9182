/*
 * Mail filter singleton for one package, listed in MailAppFilter's table; getInstance creates it
 * on first use and isAvailable always reports true.
 */
package notify.filter;

import android.content.Context;

public class TrtfBlueFilter extends MailAppFilter {
	
	// -------------------------- Singleton
	private static TrtfBlueFilter instance = null;
	
	private TrtfBlueFilter() {
		
	}
	
	public static TrtfBlueFilter getInstance() {
		if (instance == null) {
			instance = new TrtfBlueFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "com.trtf.blue";
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;
		
	}
}
