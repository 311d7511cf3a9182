package app.notifications.filter;

import android.content.Context;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLAllNotificationsServiceMessage;
import com.dravinor.model.app.MLTextServiceMessage;
import com.dravinor.services.notification.model.MLNotificationItem;

import notify.filter.MailAppFilter;

import notify.prefs.AppNotificationSetting;

import java.util.HashMap;
import java.util.List;

import prefs.responder.GlobalPreferences;

import app.core.AppConstants;

import app.device.DeviceUtils;

import app.log.Logger2;

import notifications.NotificationHandler;

/**
 * Handles notifications from any app, gated by an active subscription, the read-all option and
 * per-app settings. Each one is reposted under a single pseudo package.
 */
public class AllNotificationsFilter extends NotificationHandler {

    private static final String[] bundledPackages = new String[] {
    };
    private static final String[] excludedPackages = new String[] {
    };
    private static String[] defaultMessagingPackages = new String[] {
            "com.whatsapp",
            "com.facebook.orca",
            "com.facebook.mlite",
            "com.skype.raider",
            "com.google.android.apps.googlevoice",
            "org.telegram.messenger",
            "com.sunbird",
            MLTextServiceMessage.getDefaultSmsPackage(),
            "com.samsung.android.contacts",
            "com.samsung.android.phone",
            "com.samsung.android.incallui",
            "com.sonyericsson.android.socialphonebook",
            "com.wemail",
            "com.amazon.mp3",
            "com.google.android.music",
            "com.google.android.apps.maps",
            "com.waze",
            "com.aspiro.tidal",
            "com.google.android.apps.docs",
            "com.google.android.googlequicksearchbox",
            "com.google.android.dialer"
    };
    /**
     * Used as a set, with each key equal to its value. Any package listed here is rejected by
     * isPackageAllowed.
     */
    private static HashMap<String, String> knownPackages = null;

    static {
        knownPackages = new HashMap<>();
        for (String app : defaultMessagingPackages) {
            knownPackages.put(app, app);
        }

        // Read once at class load, so a later change to retryEnabled does not add or remove the
        // mail packages.
        if (AppConstants.retryEnabled) {
            // Add mail client applications to skip list
            String[] mailPackages = MailAppFilter.getPackageNames();
            for (String app : mailPackages) {
                knownPackages.put(app, app);
            }
        }
    }

    private MLAllNotificationsServiceMessage currentMessage2;

    /**
     * Checks run in order: known list, package-name rules, then per-app toggles only when
     * checkConfiguration is true. Anything left over is allowed.
     */
    public static boolean isPackageAllowed(String pkg, boolean checkConfiguration) {
        // 0. Isn't already listed as messaging app:
        if (knownPackages.containsKey(pkg)) {
            return false;
        }

        // 1. System (except calendar), bluetooth and dialer packages:
        if (pkg.toLowerCase().startsWith("com.android") && !pkg.toLowerCase().contains("calendar") ||
                pkg.toLowerCase().contains("bluetooth") || pkg.toLowerCase().contains("dialer")) {
            // && binds tighter than ||, so the calendar exception covers only "com.android"
            // packages. "com.android.calendar" passes, but any name containing "bluetooth" or
            // "dialer" is rejected.
            return false;
        }

        // 2. Per-app options of specific messaging apps:
        Context context = MLApp.getInstance().getApplicationContext();
        GlobalPreferences cfg = GlobalPreferences.getInstance(context);
        if (checkConfiguration) {
        // Unlisted packages fall through to true.
        switch (pkg) {
            case "com.snapchat.android":
                return cfg.isSnapchatEnabled();
            case "com.google.android.talk":
                return cfg.isHangoutsEnabled();
            case "com.viber.voip":
                return cfg.isViberEnabled();
            case "jp.naver.line.android":
                return cfg.isLineEnabled();
            case "com.sgiggle.production":
                return cfg.isTangoEnabled();
            case "com.discord":
                return cfg.isDiscordEnabled();
            case "kik.android":
                return cfg.isKikEnabled();
            case "org.thoughtcrime.securesms":
                return cfg.isSignalEnabled();
        }
        }

        return true;
    }

    /**
     * Order matters because later calls win for a package found in more than one list. An app that
     * is both a share target and a launcher package ends up disabled by setGameAppsEnabled.
     */
    public static void applyDefaultFilters(boolean isMessageOnlyOption) {
        if (isMessageOnlyOption) {
            setAllAppsEnabled(false);
        }
        setMessagingAppsEnabled(true);
        setCalendarAppsEnabled(true);
        setMusicAppsEnabled(false);
        setGameAppsEnabled(false);
        MailAppFilter.setAllMailAppsEnabled(false);
    }

    public static void setAllAppsEnabled(boolean enabled) {
        List<AppNotificationSetting> items = DeviceUtils.getSharableApps(false);
        for (AppNotificationSetting n : items) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Turn-on/off notification app: " + n.getPackageName() + ", " + enabled);
            n.setEnabled(enabled);
        }
    }

    public static void setCalendarAppsEnabled(boolean enabled) {
        List<String> items = DeviceUtils.getCalendarApps(MLApp.getInstance());
        AppNotificationSetting item = null;
        for (String n : items) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Turn-on/off calendar app: " + n + ", " + enabled);
            item = new AppNotificationSetting(n);
            // Every app is saved with false, and only the last one is saved again with true.
            // Whatever that flag triggers therefore runs once per batch, and an empty list never
            // triggers it.
            item.setEnabledAndSave(enabled, false);
        }
        if (item != null) {
            item.setEnabledAndSave(enabled, true);
        }
    }

    public static void setGameAppsEnabled(boolean enabled) {
        List<String> items = DeviceUtils.getLauncherPackages();
        AppNotificationSetting item = null;
        for (String n : items) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Turn-off game app: " + n);
            item = new AppNotificationSetting(n);
            item.setEnabledAndSave(enabled, false);
        }
        if (item != null) {
            item.setEnabledAndSave(enabled, true);
        }
    }

    public static void setMessagingAppsEnabled(boolean enabled) {
        List<String> items = DeviceUtils.getShareTargets(MLApp.getInstance());
        AppNotificationSetting item = null;
        for (String n : items) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Turn-on/off messaging app: " + n + ", " + enabled);
            item = new AppNotificationSetting(n);
            item.setEnabledAndSave(enabled, false);
        }
        if (item != null) {
            item.setEnabledAndSave(enabled, true);
        }
    }

    public static void setMusicAppsEnabled(boolean enabled) {
        List<String> items = DeviceUtils.getAudioAppPackages(MLApp.getInstance());
        AppNotificationSetting item = null;
        for (String n : items) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Turn-off music app: " + n);
            item = new AppNotificationSetting(n);
            item.setEnabledAndSave(enabled, false);
        }
        if (item != null) {
            item.setEnabledAndSave(enabled, true);
        }
    }

    public static boolean isAppEnabled(String pkg) {
        AppNotificationSetting app = new AppNotificationSetting(pkg);
        return app.isEnabled();
    }

    // Overridden functions:
    @Override
    protected synchronized boolean passesHandlerFilter(Context context) {
        // No filtering happens at this level. Gating happens in passesCustomFilter and
        // isTargetApp.
        return true; // accept all notifications
    }

    @Override
    protected boolean passesCustomFilter(Context context) {
        GlobalPreferences cfg = GlobalPreferences.getInstance(context);

        // Allowed only for active subscription:
        if (!MLApp.getInstance().hasActiveSubscription()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "All Notifications message is not allowed.");
            return false;
        }

        // Check if This option is on:
        if (!cfg.isReadAllNotifications()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "Ignored this message due to All Notifications option is disabled");
            return false;
        }

        return true;
    }

    @Override
    protected boolean isTargetApp() {
        // 1. Only can add white-listed packages:
        if (!isPackageAllowed(notificationItem.pkg, true)) {
            return false;
        }

        // 2. Application is switched ON:
        if (!isAppEnabled(notificationItem.pkg)) {
            // This setting is built only to get the label for the log line.
            AppNotificationSetting app = new AppNotificationSetting(notificationItem.pkg);
            Logger2.debug("ML_NOTIFICATION_FILTER", app.getAppLabel() + " application option is disabled: " + notificationItem);
            return false;
        }

        return true;
    }

    @Override
    public String[] getTextBlacklist() {
        return null;
    }

    @Override
    public String[] getTickerBlacklist() {
        return null;
    }

    @Override
    public String[] getTitleBlacklist() {
        return null;
    }

    @Override
    protected boolean isStackCheckEnabled() {
        return true;
    }

    @Override
    protected String getTargetPackage() {
        // Must match the package string written in processNotification.
        return "com.dravinor.allnotifications";
    }

    @Override
    protected void processNotification(Context context, MLNotificationItem notificationItem) {

        // Updating original notification with extended text (concat title & text):
        notificationItem.text = notificationItem.title + "  .  " + notificationItem.text;
        notificationItem.title = notificationItem.pkg;
        notificationItem.pkg = "com.dravinor.allnotifications";

        super.processNotification(context, notificationItem);
    }

    @Override
    protected MLBaseServiceMessage buildServiceMessage(Context context) {
        // Replaced on every build, so it always holds the latest message.
        currentMessage2 = new MLAllNotificationsServiceMessage(context, notificationItem);
        return currentMessage2;
    }
}
