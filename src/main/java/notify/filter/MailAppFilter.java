/*
 * Routes notifications from known mail apps: a static table holds one filter per app,
 * findByPackage picks the one whose target package equals a notification's package, and the
 * inherited NotificationHandler flow then filters and processes it. A notification passes when
 * isEnabledForContext and isAvailable hold, the app has premium access and the stored per-app flag
 * is on. Processing re-labels the item as coming from the all-notifications package, keeping the
 * source package in tag, and buildServiceMessage wraps the current item in a message that the log
 * lines also print.
 */
package notify.filter;

import android.content.Context;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLAllNotificationsServiceMessage;
import com.dravinor.services.notification.model.MLNotificationItem;

import app.log.Logger2;
import notifications.NotificationHandler;
import notify.prefs.AppNotificationSetting;

public abstract class MailAppFilter extends NotificationHandler {

	/**
	 * Filled during class initialisation by calling each subclass's getInstance; the order fixes
	 * the order of packageNames and which filter findByPackage meets first.
	 */
	private static MailAppFilter[] filters = {
			AquaMailFilter.getInstance(),
			BlueMailFilter.getInstance(),
			TrtfBlueFilter.getInstance(),
			GmailFilter.getInstance(),
			MaildroidFilter.getInstance(),
			MailRuFilter.getInstance(),
			SyntomoFilter.getInstance(),
			MyMailFilter.getInstance(),
			CloudMagicFilter.getInstance(),
			OutlookFilter.getInstance(),
			YahooMailFilter.getInstance(),
			NeteaseMailFilter.getInstance(),
			EasilyDoFilter.getInstance(),
			K9MailFilter.getInstance(),
			ProtonMailFilter.getInstance(),
	};
	
	public static String[] packageNames = new String[filters.length];
	static {
		for (int i = 0; i < filters.length; i++) {
			MailAppFilter filter = filters[i];
			packageNames[i] = filter.getTargetPackage();
		}
	}

	
	private static final String[] noStrings1 = new String[] { };
	private static final String[] noStrings2 = new String[] { };
	
	/**
	 * Last message built by buildServiceMessage; null until one is built, and printed by the log
	 * lines in passesCustomFilter.
	 */
	private MLAllNotificationsServiceMessage allNotifications;
	
	// --------------------------- Get instance
	public static MailAppFilter findByPackage(String packageName) {
		// Linear scan with exact equals; an unknown or null package matches nothing and yields
		// null.
		for (MailAppFilter filter : filters) {
			if (filter.getTargetPackage().equals(packageName)) {
				return filter;
			}
		}
		return null;
	}
	
	public static String[] getPackageNames() {
		return packageNames;
	}

    public static void setAllMailAppsEnabled(boolean enabled) {
        for (String packageName : getPackageNames()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Turn-off mail app: " + packageName);
            // Each new setting first loads the stored flag, then setEnabled overwrites and commits
            // it, giving one commit per package.
            new AppNotificationSetting(packageName).setEnabled(enabled);
        }
    }

    // -------------------------- Filter
	@Override
	protected synchronized boolean passesHandlerFilter(Context context) {
		// Short-circuit: isAvailable is not called when isEnabledForContext is false.
		return isEnabledForContext(context) && isAvailable(context);
	}
	
	protected synchronized boolean isEnabledForContext(Context context) {
		return true;
	}
	
	protected abstract boolean isAvailable(Context context);
	
	@Override
	protected boolean passesCustomFilter(Context context) {
		
		MLApp app = MLApp.getInstance();		
		if (!app.hasPremiumAccess()) {
			Logger2.debug("ML_NOTIFICATION_FILTER", "Email feature is locked: " + this.allNotifications);
			return false;
		}
		
		// A fresh setting reads the stored flag on every call, so toggles made elsewhere apply at
		// once; a missing key reads as disabled.
		AppNotificationSetting prefs = new AppNotificationSetting(getTargetPackage());
		if (!prefs.isEnabled()) {
			Logger2.debug("ML_NOTIFICATION_FILTER", prefs.getAppLabel() + " application option is disabled: " + this.allNotifications);
			return false;
		} else {
			return true;
		}
	}

	// -------------------------- Helpers
	@Override
	public String[] getTextBlacklist() {
		return noStrings1;
	}

	@Override
	public String[] getTickerBlacklist() {
		return null;
	}

	@Override
	public String[] getTitleBlacklist() {
		return noStrings2;
	}
	
	@Override
	protected abstract String getTargetPackage();

	@Override
	protected void processNotification(Context context, MLNotificationItem item) {
		// tag must be set first: it keeps the source package, which the next line overwrites.
		item.tag = item.pkg;
		item.pkg = "com.dravinor.allnotifications";
		super.processNotification(context, item);
	}
	
	@Override
	protected MLBaseServiceMessage buildServiceMessage(Context context) {
		this.allNotifications = new MLAllNotificationsServiceMessage(context, this.notificationItem);		
		return allNotifications;
	}
}
