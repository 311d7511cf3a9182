/*
 * Mail filter for one package that, beyond the inherited handling, asks for the handled
 * notification to be removed by sending a broadcast with the item's key.
 */
package notify.filter;

import android.content.Context;
import android.content.Intent;

import broadcast.LocalBroadcaster;

public class OutlookFilter extends MailAppFilter {

	// -------------------------- Singleton
	private static OutlookFilter instance = null;
	
	private OutlookFilter() {
		
	}
	
	public static OutlookFilter getInstance() {
		if (instance == null) {
			instance = new OutlookFilter();
		}
		return instance;
	}

	@Override
	protected String getTargetPackage() {
		return "com.microsoft.office.outlook";
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;
	}

    @Override
    public synchronized void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        // Checked after super returns, so removal is requested only when the base handling left
        // notificationItem set; the request goes out through LocalBroadcaster.
        if (this.notificationItem != null) {
            // Request removal of the handled notification
            Intent cancelIntent = new Intent("com.dravinor.receivers.notification.remove");
            cancelIntent.putExtra("notification_item_key", this.notificationItem.key);
            LocalBroadcaster.getInstance(this.context).sendBroadcast(cancelIntent);
        }
    }
}
