/*
 * Receives intents carrying a serialized notification_item, finds the mail filter whose target
 * package matches the item's package and passes the whole intent on; intents without the item or
 * without a matching filter are ignored.
 */
package notify.filter;

import android.content.Context;
import android.content.Intent;

import com.dravinor.services.notification.model.MLNotificationItem;

import app.core.SafeReceiver;
import notifications.NotificationHandler;

public class NotificationFilterReceiver extends SafeReceiver {
	
	private static NotificationFilterReceiver instance;
	public static NotificationFilterReceiver getInstance() {
		if (instance == null) {
			instance = new NotificationFilterReceiver();
		}
		return instance;
	}

	@Override
	public synchronized void handleReceive(Context context, Intent intent) {		
		MLNotificationItem item = (MLNotificationItem) intent.getSerializableExtra("notification_item");
		
		if (item==null) {
			return;
		}
		
		// Null for any package outside MailAppFilter's table.
		NotificationHandler filter = MailAppFilter.findByPackage(item.pkg);
		
		if (filter!=null) {
			filter.handleReceive(context, intent);
		}
	}
}
