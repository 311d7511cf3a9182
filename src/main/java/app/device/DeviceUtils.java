/*
 * Static Android helpers with several jobs: finding installed apps by intent queries, looking up
 * contacts and phone numbers, controlling stream volume and a beep sound, switching Wi‑Fi for
 * drive mode, and turning HTML or message text into plain text for speech. Most app-discovery
 * methods query PackageManager and then pass the results through filterLaunchableApps. Contact
 * lookups by name read a name-to-number map that ContactCacheTask fills in the background, so
 * loadContactCache has to run before getPhoneNumber can return anything. disableWifi and
 * enableWifi work as a pair through a flag stored in AppSettings. All state is static and shared
 * by every caller: the beep and pre-notification players, the contact cache and its task, and the
 * last-log timestamp.
 */
package app.device;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lokalise.sdk.LokaliseResources;
import com.dravinor.R;
import com.dravinor.app.BaseConst;
import com.dravinor.app.MLApp;
import com.dravinor.common.utility.MLPhoneUtils;
import com.dravinor.services.alexa.MLCollectingMessagesService;

import app.core.ErrorLogger;
import app.database.AppSettings;
import app.log.Logger2;
import app.notifications.filter.AllNotificationsFilter;
import app.util.DateFormatter;
import app.util.StringUtils2;
import notify.prefs.AppNotificationSetting;
import prefs.responder.GlobalPreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DeviceUtils {
    /**
     * Three alternatives: digits, any one character, optional digits; optional digits, any one
     * character, digits; or digits alone. The dot is unescaped, so it matches any single
     * character, not only a decimal point. For example "3x" matches the first alternative.
     */
    public static final Pattern numberPattern = Pattern.compile("[0-9]+.[0-9]*|[0-9]*.[0-9]+|[0-9]+");
    /**
     * Only ever released and set back to null by releasePreNotificationSound; a null value means
     * there is nothing to release.
     */
    private static MediaPlayer preNotificationPlayer;
    /**
     * Created lazily on the first beep and then reused for every later beep. A volume set on it
     * therefore stays in effect until another call sets a new volume.
     */
    private static MediaPlayer beepPlayer;
    /**
     * Default number of characters that truncateName keeps before it appends maskSuffix.
     */
    private static int maxNameLength = 5;
    /**
     * Appended by truncateWithSuffix. On a production build truncateWithSuffix overwrites it with
     * an empty string, and it stays empty for the rest of the process.
     */
    private static String maskSuffix = "****";
    /**
     * Set on the first loadContactCache call that passes its guards. Nothing in this class clears
     * it, so no later call starts a second task.
     */
    private static ContactCacheTask contactCacheTask;
    /**
     * Stays null until ContactCacheTask starts. The task then replaces it with an empty map and
     * fills it row by row, so readers can see a partly loaded map. Keys are lowercased display
     * names with control characters removed; values are phone numbers.
     */
    private static ConcurrentHashMap<String, String> contactPhoneCache;
    /**
     * Time of the previous logWithElapsed call in epoch milliseconds. Zero means there is no
     * baseline, so the next log line shows no elapsed time.
     */
    private static long lastLogTime = 0;

    public static List<String> getAudioAppPackages(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        PackageManager pm = context.getPackageManager();
        Uri data = Uri.fromFile(new File("content://media/internal/audio/media"));
        intent.setDataAndType(data, "audio/*");
        List<ResolveInfo> infolist = pm.queryIntentActivities(intent, 0);
        List<String> packages = filterLaunchableApps(context, infolist);

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgs = pm.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo ri : pkgs) {
            String name = ri.activityInfo.packageName;
            // Using > 0 instead of >= 0 means a package name that starts with "podcast" is not
            // picked up here.
            if (name.indexOf("podcast") > 0) {
                packages.add(name);
            }
        }
        packages.add("com.apple.android.music");
        packages.add("com.google.android.apps.podcasts");
        packages.add("com.soundcloud.android");
        packages.add("net.nugs.multiband");
        packages.add("deezer.android.app");
        packages.add("com.deezer.deezer360");
        packages.add("deezer.android.tv");
        packages.add("deezer.android.app.nobilling");
        packages.add("com.deezer.audiobooks");

        // List.remove(Object) drops only the first occurrence of the name.
        packages.remove("com.tencent.mobileqq");
        return packages;
    }

    /**
     * With reset true, the elapsed-time baseline is cleared, so this line prints no elapsed time
     * and later lines measure from this call.
     */
    public static void logVerbose(String tag, int index, boolean reset) {
        logWithElapsed(BaseConst.LogLevel.LOG_LEVEL_VERBOSE, tag, index, reset);
    }

    /**
     * Get contact name by phoneNumber
     */
    public static String getContactName(Context context, String phoneNumber) {

        // Returns null when neither contact permission is granted, when the number is empty, when
        // the query returns no cursor, when there is no match, or when the lookup throws. Holding
        // either READ_CONTACTS or WRITE_CONTACTS is enough to go on.
        String name = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return name;
        }
        try {
            if (TextUtils.isEmpty(phoneNumber)) {
                return name;
            }

            ContentResolver contentResolver = context.getContentResolver();
            // PhoneLookup matches the number against stored numbers using the provider's own
            // number matching. The number is URI-encoded so that characters such as '+' or '#'
            // survive the path segment.
            Cursor contactLookup = contentResolver.query(Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber)), new String[]{android.provider.ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (contactLookup == null) {
                return name;
            }
            // When several contacts share the number, only the first row's display name is used.
            if (contactLookup.moveToFirst()) {
                name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            if (!contactLookup.isClosed()) {
                contactLookup.close();
            }
        } catch (Exception e) {
            ErrorLogger.logError("ML_EMAIL", e);
        }
        return name;
    }

    //===============================================
    public static boolean playSoftBeep() {
        // Plays at 30% player volume. Because the shared player keeps its volume, a later default
        // beep still plays at this level.
        return playBeep(0.3f);
    }

    /**
     * Returns event instances that overlap the given window, sorted by start time. The begin and
     * end millis are appended to the Instances URI as path segments, which is how that table takes
     * its range. Without READ_CALENDAR the result is null, and it is also null rather than an
     * empty list when the query finds no rows.
     */
    public static List<CalendarEvent> getCalendarEvents(long startMillis, long endMillis) {
        Context context = MLApp.getInstance();
        ContentResolver contentResolver = context.getContentResolver();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, startMillis);
        ContentUris.appendId(builder, endMillis);
        // The column order here sets the indexes 0 to 5 that the read loop below uses. Reordering
        // this array means changing those reads too.
        String[] projection = {"account_name", "title", "eventLocation", "begin", "end", "description"};
        Uri uri = builder.build();
        List<CalendarEvent> events = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            Logger2.warning("ML_CALENDAR", "Calendar permission is not allowed");
            return null;
        }
        Cursor cursor = contentResolver.query(uri, projection, null, null, "dtstart ASC");
        if (cursor != null && cursor.getCount() > 0) {
            events = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CalendarEvent event = new CalendarEvent();
                event.accountName = cursor.getString(0);
                event.title = cursor.getString(1);
                event.location = cursor.getString(2);
                // begin and end are stored as epoch milliseconds; a null column reads as 0 and
                // becomes the epoch date.
                event.beginDate = new Date(cursor.getLong(3));
                event.endDate = new Date(cursor.getLong(4));
                event.description = cursor.getString(5);
                Logger2.debug("ML_CALENDAR", "Cursor",
                        "Account Name: " + event.accountName + "Title: " + event.title + "\tLocation: " + event.location
                                + "\tDescription: " + event.description + "\tBegin: " + event.beginDate + "\tEnd: " + event.endDate);
                events.add(event);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return events;
    }

    /**
     * Keeps a package only if it has a non-empty application label and at least one activity in
     * the launcher category. The list is keyed by package, so a package with several matching
     * activities appears only once. Packages the PackageManager cannot find are logged and
     * dropped. The order of the result is not defined.
     */
    private static List<String> filterLaunchableApps(Context context, List<ResolveInfo> infolist) {
        // A ConcurrentHashMap lets the loop below remove keys while it iterates over the key set,
        // without a ConcurrentModificationException.
        ConcurrentHashMap<String, ResolveInfo> packageNames = new ConcurrentHashMap<>();
        for (ResolveInfo info : infolist) {
            packageNames.put(info.activityInfo.packageName, info);
        }

        PackageManager pm = context.getPackageManager();
        for (String pkg : packageNames.keySet()) {
            try {
                ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
                CharSequence cs = pm.getApplicationLabel(ai);
                if (TextUtils.isEmpty(cs)) {
                    // No continue follows this removal, so the launch check below still runs for
                    // the package. Removing a key that is already gone does nothing.
                    packageNames.remove(pkg);
                }

                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.setPackage(pkg);
                List<ResolveInfo> acts = context.getPackageManager().queryIntentActivities(launchIntent, 0);
                if (acts == null || acts.isEmpty()) {
                    packageNames.remove(pkg);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.error("ML_NOTIFICATION", "Invalid shareable app package: " + pkg);
                packageNames.remove(pkg);
            }
        }

        // A new ArrayList is returned, so callers can add and remove entries freely.
        return new ArrayList<>(packageNames.keySet());
    }

    /**
     * Resolves the string with the plain Context, not through Lokalise, and shows it repeatCount
     * times at the top of the screen.
     */
    public static void showToastResId(final Context context, final int resId, int repeatCount) {
        showToast(context, context.getString(resId), repeatCount);
    }

    /**
     * Passes false, so the package-name check in checkOverlayPermission is skipped.
     */
    public static boolean hasOverlayPermission() {
        return checkOverlayPermission(false, null);
    }

    /**
     * Each pass queues a separate long toast. A repeatCount of zero or less shows nothing.
     */
    private static void showToast(final Context context, final String message, int repeatCount) {
        for (int i = 0; i < repeatCount; i++) {
            final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    /**
     * Checks the overlay app op, which only counts on Android O (API 26 and 27).
     *
     * @param checkPackageName If checkPackageName is true, it should check whether packageName is myself.
     * @param packageName      Package name to check overlay permission
     */
    private static boolean checkOverlayPermission(boolean checkPackageName, String packageName) {
        // With checkPackageName true, a packageName that is empty or different from this app's
        // package returns false before the app op is read.
        Context context = MLApp.getInstance().getApplicationContext();
        if (checkPackageName) {
            if (!StringUtils2.equalsNonEmpty(packageName, context.getPackageName())) {
                return false;
            }
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Activity.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. It checks this process's own UID
        // against this app's package.
        int result = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), context.getPackageName());
        // The result is true only when the mode is MODE_IGNORED and the device runs API 26 or 27.
        // Every other mode, including MODE_ALLOWED, gives false here.
        if (result == AppOpsManager.MODE_IGNORED) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                return true;
            }
            return false;
        }
        return false;
    }

    //===============================================
    public static boolean disableWifi(Context context) {
        // On API 29 and later the method returns false and does nothing. On older versions it
        // returns true whether or not Wi‑Fi was actually switched off.
        if (!isLegacyAndroid()) {
            return false;
        }
        if (GlobalPreferences.getInstance(context).isTurnWifiOffInDriveMode()) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The call is only queued when Wi‑Fi is currently on. That keeps turnOffWifi from
            // setting the flag that tells enableWifi to turn Wi‑Fi back on.
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                // AsyncTask.execute runs the toggle on the serial background executor, not on the
                // calling thread.
                AsyncTask.execute(() -> turnOffWifi(wifiManager));
            }
        }
        return true;
    }

    /**
     * Uses the window token of the focused view. Without a focused view the keyboard is left as it
     * is.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Wi‑Fi is only turned back on when the drive-mode preference is set and the stored flag shows
     * that disableWifi turned it off. A Wi‑Fi connection the user switched off is left alone.
     */
    public static boolean enableWifi(Context context) {
        if (!isLegacyAndroid()) {
            return false;
        }
        if (GlobalPreferences.getInstance(context).isTurnWifiOffInDriveMode()) {
            AppSettings appSettings = AppSettings.getInstance();
            if (appSettings.getTurnWifiOff()) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null && !wifiManager.isWifiEnabled()) {
                    AsyncTask.execute(() -> turnOnWifi(wifiManager, appSettings));
                }
            }
        }
        return true;
    }


    //===============================================
    public static void setClickableText(Context context, TextView textView, int stringId, int textHighlightedColor, ClickableSpan clickableSpan) {
        // Makes the first occurrence of the resource string in the view's current text clickable.
        // If the string is not found, the span starts at index 0 and covers the same number of
        // characters. The resource string must be no longer than the view text, or setSpan throws.
        String readText = textView.getText().toString();
        String gotoStr = context.getString(stringId);
        int color = textHighlightedColor;

        SpannableString spannableString = new SpannableString(readText);

        int gStart = readText.indexOf(gotoStr);
        gStart = gStart < 0 ? 0 : gStart;

        spannableString.setSpan(clickableSpan, gStart, gStart + gotoStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(color);
    }

    public static void setClickableTextDefaultColor(Context context, TextView textView, int stringId, ClickableSpan clickableSpan) {
        // Resources.getColor(int) ignores the theme; the color comes from R.color.app_text_color.
        setClickableText(context, textView, stringId, context.getResources().getColor(R.color.app_text_color), clickableSpan);
    }

    //===============================================
    public static boolean isReadInboxCommand(Context context) {
        // Exact, case-sensitive match against two command strings stored in preferences.
        return GlobalPreferences.getInstance(context).getAlexaLastCommand().equals("READ MY INBOX") ||
                GlobalPreferences.getInstance(context).getAlexaLastCommand().equals("DO I HAVE ANY NEW INBOX");
    }

    public static boolean isSpeechEnabled(Context context) {
        return GlobalPreferences.getInstance(context).isAmazonNotificationsOn();
    }

    //======================================
    private static boolean listContains(List<String> list, String item) {
        for (String v : list) {
            if (v.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the installer package is one of the two listed names. A sideloaded install,
     * or one with no recorded installer, gives false.
     */
    public static boolean isInstalledFromStore() {
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        final String installer = MLApp.getInstance().getPackageManager().getInstallerPackageName(MLApp.getInstance().getPackageName());
        return installer != null && validInstallers.contains(installer);
    }

    /**
     * Example: a timestamp recorded 90 s ago gives an age of 90000 ms, which is under 120000, so
     * the result is true. At 150 s the age is 150000 and the result is false.
     */
    public static boolean isRecentlyNotified(Context context, String userReply) {
        long lastTimeInMillis = GlobalPreferences.getInstance(context).getTimestamp(userReply);
        // 2min
        return System.currentTimeMillis() - lastTimeInMillis < (60 * 2 * 1000);
    }

    /**
     * The PowerManager comes from the application context, but the package checked is the package
     * of the Context that was passed in.
     */
    public static boolean isIgnoringBatteryOptimizations2(Context context) {
        PowerManager powerManager = (PowerManager) MLApp.getInstance().getSystemService(Context.POWER_SERVICE);
        boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        return isIgnoring;
    }

    /**
     * Reads a static flag kept by the collecting-messages service.
     */
    public static boolean isCollectingMessages() {
        return MLCollectingMessagesService.isRunning;
    }

    /**
     * Each announcement template is cut by a fixed number of trailing characters (3, or 9 for the
     * mode template) before the contains check, so only the fixed leading text has to appear in
     * the message. The last three templates are compared whole. A template shorter than its cut
     * length would throw StringIndexOutOfBoundsException.
     */
    public static boolean isNotificationAnnouncement(Context context, String message) {
        return message.contains(context.getString(R.string.loud_new_email_comes).substring(0, context.getString(R.string.loud_new_email_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_email_comes).substring(0, context.getString(R.string.loud_email_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_new_text_comes).substring(0, context.getString(R.string.loud_new_text_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_text_comes).substring(0, context.getString(R.string.loud_text_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_new_whatsapp_comes).substring(0, context.getString(R.string.loud_new_whatsapp_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_whatsapp_comes).substring(0, context.getString(R.string.loud_whatsapp_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_new_facebook_comes).substring(0, context.getString(R.string.loud_new_facebook_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_facebook_comes).substring(0, context.getString(R.string.loud_facebook_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_new_skype_comes).substring(0, context.getString(R.string.loud_new_skype_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_skype_comes).substring(0, context.getString(R.string.loud_skype_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_new_notification_comes).substring(0, context.getString(R.string.loud_new_notification_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_notification_comes).substring(0, context.getString(R.string.loud_notification_comes).length() - 3))
                || message.contains(context.getString(R.string.loud_you_are_in_mode).substring(0, context.getString(R.string.loud_you_are_in_mode).length() - 9))
                || message.contains(context.getString(R.string.loud_messages_read))
                || message.contains(context.getString(R.string.loud_texts_read))
                || message.contains(context.getString(R.string.loud_promotion_email_not_read));
    }

    /**
     * Despite the name, this checks whether the default engine's package equals the
     * google_tts_package resource. An installed engine that is not the default gives false. A
     * temporary engine is created only to read the default and is shut down straight away.
     */
    public static boolean isGoogleTtsInstalled(Context context) {
        boolean isGoogleTtsInstalled = true;
        TextToSpeech tts = new TextToSpeech(context, null);
        String defaultEn = tts.getDefaultEngine();
        if (defaultEn != null && defaultEn.equals(context.getString(R.string.google_tts_package))) {
            Logger2.debug("ML_TTS", "Google TTS Engine is already installed");
            isGoogleTtsInstalled = true;
        } else {
            Logger2.debug("ML_TTS", "Google TTS Engine is not installed or selected");
            isGoogleTtsInstalled = false;
        }
        tts.shutdown();
        return isGoogleTtsInstalled;
    }

    public static boolean isHuawei() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer.toLowerCase().startsWith("huawei")) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Just return a PackageInfo reference if matched packageInfo.
     */
    public static PackageInfo getPackageInfoOrNull(PackageManager packageManager, String packageName) {
        // Any lookup failure, including an unknown package, is swallowed and gives null.
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return packageInfo;
    }

    /**
     * Decodes with flags 0 and reads the bytes as UTF-8. Invalid input makes the decoder throw.
     */
    public static String decodeBase64(String base64Str) {
        byte[] bytes = Base64Decoder.decode(base64Str, 0);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    //===============================================
    public static boolean isAnyPackageInstalled(PackageManager packageManager, boolean findOne, String... names) {
        boolean value = !findOne;
        for (String name : names) {
            try {
                packageManager.getPackageInfo(name, 0);
                if (findOne) {
                    return true;
                }
            } catch (Exception e) {
                if (!findOne) {
                    return false;
                }
            }
        }
        return value;
    }

    public static boolean playDefaultBeep() {
        // Passes no listener, which also clears any listener left on the shared player by an
        // earlier beep.
        return playDefaultBeepWithListener(null);
    }

    /**
     * Any exception, not only NameNotFoundException, counts as not installed.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean playDefaultBeepWithListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        // -1 is the value that tells startBeepPlayback to leave the player's current volume
        // unchanged.
        return playBeepWithListener(-1, onCompletionListener);
    }

    public static boolean isSamsung() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer.toLowerCase().startsWith("samsung")) {
            return true;
        }
        return false;
    }

    //==========================================================
    public static boolean callPhone(Context context, String phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Activity.APP_OPS_SERVICE);
        // Outside a binder transaction, Binder.getCallingUid returns this process's own UID, so
        // this checks the app's own CALL_PHONE op.
        int mode = appOpsManager.checkOp(AppOpsManager.OPSTR_CALL_PHONE, Binder.getCallingUid(), context.getPackageName());
        // The app cannot place the call when the app op is ignored or errored.
        if (mode == AppOpsManager.MODE_IGNORED || mode == AppOpsManager.MODE_ERRORED) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String phoneNumbersInUse = null;

        // Only spaces are removed. Example: "+1 555 0100" becomes "tel:+15550100". Dashes and
        // brackets are left for the dialer to handle.
        phoneNumbersInUse = phoneNumber.replaceAll(" ", "");
        Intent callPhoneiIntent = new Intent(Intent.ACTION_CALL);
        callPhoneiIntent.setData(Uri.parse("tel:" + phoneNumbersInUse));
        // NEW_TASK is needed because the context may not be an Activity.
        callPhoneiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(callPhoneiIntent);
        } catch (Exception e) {
            ErrorLogger.logError("ML_CALL", e);
            return false;
        }
        return true;
    }

    /**
     * Throws NullPointerException on null; use TextUtils.isEmpty when null is possible.
     */
    public static boolean isEmptyString(String text) {
        return (text.length() == 0) || (text.equals(""));
    }

    public static boolean canDrawOverlays(Context context) {
        // When the app op check passes (only possible on API 26 and 27) and a drive is detected,
        // this returns true without asking Settings.canDrawOverlays.
        if (DeviceUtils.hasOverlayPermission() && MLApp.getInstance().isDriveDetected()) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static boolean isMessagingApp(String packageName, Context context) {
        final String[] MESSAGING_APPS = context.getResources().getStringArray(R.array.alexa_messaging_apps);
        // Only the package name is lowercased, so entries in alexa_messaging_apps must be
        // lowercase to match.
        return Arrays.asList(MESSAGING_APPS).contains(packageName.toLowerCase());
    }

    /**
     * Drop all characters except digits from the phoneNumber
     */
    public static String extractPhoneDigits(String phone) {
        if (phone == null) {
            return null;
        }
        // Removes everything that is not a digit. Results shorter than 6 or longer than 13 digits
        // give null. Example: "+1 (555) 010-0199" becomes "15550100199", which has 11 digits and
        // is returned. "12-34" becomes "1234", which has 4 digits and gives null.
        phone = phone.replaceAll("[^\\d]", "");
        if (phone.length() < 6 || phone.length() > 13) {
            return null;
        }
        return phone;
    }

    public static boolean isUsRegion(Context context) {
        // Production builds always report true; other builds compare the phone's country code with
        // the US locale.
        return BaseConst.isProduction ? true : isPhoneInCountry(context, Locale.US);
    }

    /**
     * Check whether the phone's country code matches the country of the given locale
     */
    public static boolean isPhoneInCountry(Context context, Locale invalidCountry) {
        String country = MLPhoneUtils.getCountryCode(context);
        if (!TextUtils.isEmpty(country)) {
            // Compares ignoring case, so "us" and "US" both match Locale.US.
            if (country.equalsIgnoreCase(invalidCountry.getCountry())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLegacyAndroid() {
        // True below API 29, the versions on which the Wi‑Fi helpers still toggle Wi‑Fi
        // themselves.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }

    public static float dpToPx(float dp) {
        return dpToPxInContext(dp, MLApp.getInstance());
    }

    public static boolean isXiaomi() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer.toLowerCase().startsWith("xiaomi")) {
            return true;
        }
        return false;
    }

    /**
     * Scales by densityDpi / 160. Example: at 480 dpi, 10 dp becomes 10 * 3 = 30 px. The result is
     * not rounded.
     */
    public static float dpToPxInContext(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    //===============

    private static int compareAppNames(AppNotificationSetting o1, AppNotificationSetting o2) {
        // Plain String.compareTo, so labels are sorted case-sensitively and uppercase comes before
        // lowercase.
        return o1.getAppLabel().compareTo(o2.getAppLabel());
    }

    /**
     * Lists every package that has a MAIN activity and is allowed by AllNotificationsFilter, once
     * per package, sorted by app label. With includeSelf false, this app is left out. If anything
     * throws, the list built so far is returned, unsorted if the sort had not yet run.
     */
    public static List<AppNotificationSetting> getSharableApps(boolean includeSelf) {
        List<AppNotificationSetting> appNotificationSettings = new ArrayList<>();
        try {
            HashMap<String, String> packageTracker = new HashMap<>();
            Context context = MLApp.getInstance().getApplicationContext();

            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The intent has no category, so the query matches any activity with a MAIN action.
            // The flags set above do not narrow the query.
            List<ResolveInfo> ril = context.getPackageManager().queryIntentActivities(intent, 0);

            for (ResolveInfo ri : ril) {
                String packageName = ri.activityInfo.packageName;
                // A package with several MAIN activities is only added once.
                if (packageTracker.containsKey(packageName)) {
                    continue;
                }
                if (AllNotificationsFilter.isPackageAllowed(packageName, false)) {
                    if (includeSelf) {
                        // ok
                    } else {
                        if (TextUtils.equals(packageName, context.getPackageName())) {
                            continue;
                        }
                    }
                    appNotificationSettings.add(new AppNotificationSetting(packageName));

                    packageTracker.put(packageName, packageName);
                }
            }
            Collections.sort(appNotificationSettings, (o1, o2) -> compareAppNames(o1, o2));
        } catch (Exception e) {
            ErrorLogger.logError("ML_NOTIFICATION", e);
        }
        return appNotificationSettings;
    }

    private static void turnOffWifi(WifiManager wifiManager) {
        Logger2.debug("ML_APP", "Turn-off wifi in drive mode");
        // The flag is only set after the switch-off call, and enableWifi reads it to decide
        // whether to switch Wi‑Fi back on.
        wifiManager.setWifiEnabled(false);
        AppSettings.getInstance().setTurnWifiOffFlag(true);
    }

    /**
     * Despite the name, only launcher packages whose application category is CATEGORY_GAME are
     * returned. A package with several launcher activities is added once for each.
     */
    public static List<String> getLauncherPackages() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = MLApp.getInstance().getPackageManager();
        List<ResolveInfo> pkgs = pm.queryIntentActivities(mainIntent, 0);
        List<String> list = new ArrayList<>();

        for (ResolveInfo ri : pkgs) {
            if (isGameApp(MLApp.getInstance(), ri.activityInfo.packageName)) {
                list.add(ri.activityInfo.packageName);
            }
        }

        return list;
    }

    private static void turnOnWifi(WifiManager wifiManager, AppSettings appSettings) {
        Logger2.debug("ML_APP", "Turn-on wifi");
        wifiManager.setWifiEnabled(true);
        appSettings.setTurnWifiOffFlag(false);
    }

    /**
     * Returns the package of the first activity resolved for a bare mailto: view intent, or an
     * empty string when none resolves. This is the first query result, not necessarily the user's
     * chosen default.
     */
    public static String getDefaultEmailApp(Context context) {
        Intent testIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(testIntent, 0);

        if (resolveInfoList.size() > 0) {
            ActivityInfo activityInfo = resolveInfoList.get(0).activityInfo;
            return activityInfo.packageName;
        }
        return "";
    }

    /**
     * Starts loading the contact cache in the background. It does nothing without a contact
     * permission or when the cache already has entries. While the task is running the map can
     * still be empty, but the task field stops a second task from starting.
     */
    public static void loadContactCache() {

        if (ContextCompat.checkSelfPermission(MLApp.getInstance(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(MLApp.getInstance(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Logger2.debug("ML_PHONE_NUMBER", "getPhoneNumber: permission is not allowed");
            return;
        }

        if (contactPhoneCache != null && contactPhoneCache.size() > 0) {
            Logger2.debug("ML_PHONE_NUMBER", "Phone number database is already loaded");
            return;
        }
        if (contactCacheTask == null) {
            contactCacheTask = new ContactCacheTask();
            // The argument is ignored by doInBackground.
            contactCacheTask.execute("");
        }
    }

    /**
     * Example outside production: "Alexander" becomes "Alexa****". On production builds the name
     * comes back unchanged.
     */
    public static String truncateName(String name) {
        return truncateWithSuffix(name, maxNameLength);
    }

    public static boolean isGameApp(Context context, String packageName) {
        try {
            // Category is read from the installed ApplicationInfo. An unknown package is logged
            // and treated as not a game.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo.category == ApplicationInfo.CATEGORY_GAME) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.logError("ML_NOTIFICATION", e);
        }
        return false;
    }

    /**
     * Outside production, keeps at most maxLength characters and appends maskSuffix. Example:
     * "Alexander" with 2 gives "Al****", and "Al" with 5 gives "Al****". On production builds the
     * limit becomes unlimited and the suffix is cleared for good, so the name is returned whole.
     */
    public static String truncateWithSuffix(String name, int maxLength) {
        if (name == null) {
            return null;
        }
        if (BaseConst.isProduction) {
            maxLength = Integer.MAX_VALUE;
            maskSuffix = "";
        }
        return name.substring(0, name.length() < maxLength ? name.length() : maxLength) + maskSuffix;
    }

    public static void releasePreNotificationSound() {
        if (preNotificationPlayer != null) {
            Logger2.debug("ML_AUDIO", "Pre notification sound is released");
            // The player is set to null after release so the method can be called again safely and
            // no released player is reused.
            preNotificationPlayer.release();
            preNotificationPlayer = null;
        }
    }

    /**
     * Apps that declare the calendar category, kept only if launchable.
     */
    public static List<String> getCalendarApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_CALENDAR);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infolist = pm.queryIntentActivities(intent, 0);
        List<String> packages = filterLaunchableApps(context, infolist);
        return packages;
    }

    /**
     * Null or empty input gives null, not an empty string. \p{C} removes control, format,
     * private-use and unassigned code points.
     */
    public static String removeControlChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str.replaceAll("[\\p{C}]", "");
    }

    public static List<String> getShareTargets(Context context) {
        // Create an intent which targets shareable app, which is specified as activity.
        HashMap<String, String> shareTargetApps = new HashMap<>();

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infolist = pm.queryIntentActivities(intent, 0);
        List<String> packages = filterLaunchableApps(context, infolist);

        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.setType("text/*");
        PackageManager textPm = context.getPackageManager();
        List<ResolveInfo> textActInfos = textPm.queryIntentActivities(textIntent, 0);
        List<String> textSharablePacks = filterLaunchableApps(context, textActInfos);
        HashMap<String, String> textShareTargetApps = new HashMap<>();
        for (String p : textSharablePacks) {
            textShareTargetApps.put(p, p);
        }

        // These removals apply to the text-capable set, so an image-capable app in this list fails
        // the intersection below.
        textShareTargetApps.remove("org.videolan.vlc");
        textShareTargetApps.remove("com.eg.android.AlipayGphone");
        textShareTargetApps.remove("com.youdao.translator");
        textShareTargetApps.remove("com.taobao.taobao");
        textShareTargetApps.remove("com.jingdong.app.mall");
        textShareTargetApps.remove("com.tmall.wireless");
        textShareTargetApps.remove("com.p1.mobile.putong");
        textShareTargetApps.remove("com.tencent.qqpimsecure");

        for (int i = 0; i < packages.size(); i++) {
            if (!textShareTargetApps.containsKey(packages.get(i))) {
                Logger2.debug("ML_NOTIFICATION", "Image sharable app don't have availability text sharable feature: " + packages.get(i));
                // The i-- after the removal makes the next pass look at the element that slid into
                // this index, so no entry is skipped.
                packages.remove(i--);
            } else {
                shareTargetApps.put(packages.get(i), packages.get(i));
            }
        }

        // add package manually if they exists and they are not targeted for image sharing intent
        final String[] MESSAGING_APPS = context.getResources().getStringArray(R.array.messaging_apps);
        for (String pkg : MESSAGING_APPS) {
            if (DeviceUtils.isPackageInstalled(pkg, context.getPackageManager())) {
                if (!shareTargetApps.containsKey(pkg)) {

                    packages.add(pkg);
                    shareTargetApps.put(pkg, pkg);
                }
            }
        }

        return packages;
    }

    /**
     * Records the current time under prefName; isRecentlyNotified later compares against this
     * timestamp.
     */
    public static void savePreference(Context context, String prefName) {
        GlobalPreferences.getInstance(context).recordTimeFor(prefName);
    }

    /**
     * Apps in the music category, kept only if launchable, plus any installed package from
     * floating_buttons_music_apps that is not already in the list.
     */
    public static List<String> getMusicPlayerApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MUSIC);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infolist = pm.queryIntentActivities(intent, 0);
        List<String> packages = filterLaunchableApps(context, infolist);
        // add the installed music apps listed in resources
        List<String> usefulApps = Arrays.asList(context.getResources().getStringArray(R.array.floating_buttons_music_apps));
        for (String packageName : usefulApps) {
            if (DeviceUtils.isPackageInstalled(packageName, context.getPackageManager())) {
                if (!packages.contains(packageName)) {
                    packages.add(packageName);
                }
            }
        }
        return packages;
    }

    /**
     * Maps a percentage onto the stream's min..max range and rounds up. Example: min 0, max 15,
     * 50% gives ceil(7.5) + 0 = 8. With min 1, max 7, 50% gives ceil(3.0) + 1 = 4. Without
     * notification policy access the volume is not changed.
     */
    public static void setVolumePercent(int streamType, int volumePercent, int flags) {
        int maxVolume = getMaxVolume(streamType);
        int minVolume = getMinVolume(streamType);
        setStreamVolumeSafe(streamType, (int) Math.ceil((maxVolume - minVolume) * volumePercent / 100.0f) + minVolume, flags);
    }

    /**
     * Collects every activity that handles a geo: URI, without the launchable filter, so a package
     * with several such activities appears more than once. Installed packages from
     * floating_buttons_navigation_apps that are not already listed are then added.
     */
    public static List<String> getNavigationApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse("geo:0,0");
        intent.setData(data);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infolist = pm.queryIntentActivities(intent, 0);

        List<String> packages = new ArrayList<>();
        for (ResolveInfo ri : infolist) {
            packages.add(ri.activityInfo.packageName);
        }

        List<String> usefulApps = Arrays.asList(context.getResources().getStringArray(R.array.floating_buttons_navigation_apps));

        for (String packageName : usefulApps) {
            if (!listContains(packages, packageName)) {
                if (DeviceUtils.isPackageInstalled(packageName, context.getPackageManager())) {
                    packages.add(packageName);
                }
            }
        }

        return packages;
    }

    //========================
    public static int getMaxVolume(int streamType) {
        AudioManager audioManager = (AudioManager) MLApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(streamType);
    }

    /**
     * The stream minimum only exists from API 28; on older versions 0 is assumed.
     */
    public static int getMinVolume(int streamType) {
        AudioManager audioManager = (AudioManager) MLApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return audioManager.getStreamMinVolume(streamType);
        } else {
            return 0;
        }
    }

    public static int getCurrentVolume(int streamType) {
        AudioManager audioManager = (AudioManager) MLApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = 0;
        try {
            // A device policy can make this read throw. The method then returns -1 instead of a
            // volume.
            currentVolume = audioManager.getStreamVolume(streamType);
            Logger2.debug("ML_AUDIO", "Get System volume: " + currentVolume);
        } catch (Exception e) {
            ErrorLogger.logError("ML_AUDIO", e);
            currentVolume = -1;
            Logger2.warning("ML_AUDIO", "Failed to get the volume due to limited device policy");
        }
        return currentVolume;
    }

    /**
     * Resolves the string through Lokalise, so strings updated over the air are used. Unlike
     * getLocalizedString there is no fallback if Lokalise throws.
     */
    public static void showLokaliseToast(Context context, int resId, int repeatCount) {
        LokaliseResources lr = new LokaliseResources(context);
        String str = lr.getString(resId);
        showRepeatedToast(context, str, repeatCount);
    }

    public static CharSequence getResourceText(View view, TypedArray a, int resourceIdIndex) {
        int sourceId =
                a.getResourceId(resourceIdIndex, 0);
        // A missing attribute resolves to id 0 and gives an empty string instead of throwing
        // Resources.NotFoundException.
        return sourceId == 0 ? "" : view.getResources().getText(sourceId);
    }

    public static void showRepeatedToast(Context context, String message, int repeatCount) {
        // While the isMySpinConnected state is active no toast is shown at all, whatever
        // repeatCount is.
        if (MLApp.getInstance().isMySpinConnected()) {
            Logger2.debug("ML_BOSCH", "Toast message is disabled in bosch connected mode.");
            return;
        }

        for (int i = 0; i < repeatCount; i++) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Changes volume only when notification policy access is granted; otherwise the request is
     * logged and dropped. After a successful set the stream is read back and logged.
     */
    public static void setStreamVolumeSafe(int stream, int index, int flags) {
        NotificationManager notificationManager = (NotificationManager) MLApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // check if device policy is added to our application
        if (notificationManager.isNotificationPolicyAccessGranted()) {
            AudioManager audioManager = (AudioManager) MLApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
            try {
                Logger2.verbose("ML_VOLUME", "Change volume: streamType" + stream + ", index = " + index);
                audioManager.setStreamVolume(stream, index, flags);
                Logger2.verbose("ML_VOLUME", "Get volume: streamType" + stream + ", index = " + getCurrentVolume(stream));
            } catch (Exception e) {
                ErrorLogger.logError("ML_AUDIO", e);
            }
        } else {
            Logger2.error("ML_LOUD", "Notification Policy Access is not granted, so we can't set the stream volume");
        }
    }

    public static String getLokaliseString(int resId) {
        return getLocalizedString(MLApp.getInstance(), resId);
    }

    /**
     * Never resets the baseline, so the line shows the time since the previous logWithElapsed
     * call.
     */
    public static void logInfo(BaseConst.LogLevel logLevel, String tag, int index) {
        logWithElapsed(logLevel, tag, index, false);
    }

    /**
     * Falls back to the plain resource string if Lokalise throws, so callers still get text when
     * the Lokalise SDK is not ready.
     */
    public static String getLocalizedString(Context context, int resId) {
        String str = "";
        try {
            LokaliseResources lr = new LokaliseResources(context);
            str = lr.getString(resId);
        } catch (Exception e) {
            str = context.getString(resId);
        }
        return str;
    }

    /**
     * Writes a timestamped line tagged tag_index and then moves the shared baseline to now.
     * Example: calls at 1000 ms and 1250 ms without reset print "250ms" on the second line. A
     * reset call prints no elapsed time and starts a new baseline.
     */
    public static void logWithElapsed(BaseConst.LogLevel logLevel, String tag, int index, boolean needReset) {
        long curTime = System.currentTimeMillis();
        String elapsedTimeStr = "";
        if (needReset) {
            lastLogTime = 0;
        } else {
            if (lastLogTime != 0) {
                elapsedTimeStr = (curTime - lastLogTime) + "ms";
            }
        }
        Logger2.log(logLevel, tag + "_" + index, DateFormatter.format(System
                .currentTimeMillis(), "MM/dd/yyy hh:mm:ss SSS") + ", " + elapsedTimeStr);
        lastLogTime = curTime;
    }

    public static String getChronometerElapsed(Chronometer chronometer) {
        // Whole seconds since the chronometer's base, truncated. Example: a base 7750 ms ago gives
        // "7".
        return String.valueOf((long) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000.0));
    }

    /**
     * Goes through logVerbose, so the line is logged at LOG_LEVEL_VERBOSE without a reset.
     */
    public static void logDebug(String tag, int index) {
        logVerbose(tag, index, false);
    }

    /**
     * Holder filled by getCalendarEvents, one object per event instance.
     */
    public static class CalendarEvent {
        public String accountName;
        public String title;
        public String location;
        public Date beginDate;
        public Date endDate;
        public String description;
    }

    /**
     * Builds contactPhoneCache off the main thread. For each contact that has a phone number it
     * stores the first non-empty number under the lowercased, control-stripped display name.
     */
    private static class ContactCacheTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            Logger2.debug("ML_PHONE_NUMBER", "Start caching address book...");
            // Lowest priority, because this loop runs one phone query per contact and should not
            // compete with UI work.
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

            BaseConst.LogLevel logLevel = BaseConst.LogLevel.LOG_LEVEL_DEBUG;
            logWithElapsed(logLevel, "ML_PHONE_NUMBER", 0, true);
            ContentResolver contentResolver = MLApp.getInstance().getContentResolver();
            Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            logInfo(logLevel, "ML_PHONE_NUMBER", 1);

            // The map is replaced before any row is read, so lookups during loading see only the
            // contacts added so far.
            contactPhoneCache = new ConcurrentHashMap<>();
            if (cursor != null) {
                try {
                    final int phoneIdIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                    final int phoneNameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    final int phoneFlagIndex = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);

                    while (cursor.moveToNext()) {
                        try {
                            final String phoneId = cursor.getString(phoneIdIndex);
                            final String name = cursor.getString(phoneNameIndex);
                            // Contacts with no display name are skipped, since the name is the
                            // cache key.
                            if (name == null) {
                                continue;
                            }
                            // An empty display name gives null here, so the toLowerCase below
                            // throws and the per-row catch logs it and skips the contact.
                            String namePlain = removeControlChars(name);
                            int hasPhoneNumber = cursor.getInt(phoneFlagIndex);
                            if (hasPhoneNumber > 0) {
                                Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                        new String[]{phoneId}, null);
                                if (phones != null) {
                                    String phoneNumber = null;
                                    // Take the first non-empty number of the contact
                                    while (phones.moveToNext()) {
                                        try {
                                            phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                            // A null number also throws inside this try; it is
                                            // logged and the loop moves on to the next row.
                                            if (phoneNumber.isEmpty()) {
                                                continue;
                                            }
                                            break;
                                        } catch (Exception e) {
                                            ErrorLogger.logError("ML_PHONE_NUMBER", e);
                                        }
                                    }
                                    phones.close();
                                    if (phoneNumber != null && !phoneNumber.isEmpty()) {
                                        // Contacts whose names differ only in case or control
                                        // characters share a key; the one read later replaces the
                                        // earlier entry.
                                        contactPhoneCache.put(namePlain.toLowerCase(), phoneNumber);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ErrorLogger.logError("ML_PHONE_NUMBER", e);
                        }
                    }
                    // The outer cursor is closed only on this path, after all rows have been read.
                    cursor.close();
                } catch (Exception e) {
                    ErrorLogger.logError("ML_PHONE_NUMBER", e);
                }
            }
            logInfo(BaseConst.LogLevel.LOG_LEVEL_DEBUG, "ML_PHONE_NUMBER", 2);

            Logger2.debug("ML_PHONE_NUMBER", "End caching address book");
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    //======================================
    public static boolean playBeep(float volume) {
        return playBeepWithListener(volume, null);
    }

    //====================================
    public static String getPhoneNumbersByContactId(Context context, int contactId) {
        ArrayList<String> phonenumbers = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        String phoneNumber = "";
        try {
            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);

            while (phones != null && phones.moveToNext()) {
                final String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                phonenumbers.add(number);
            }
            if (phones != null)
                phones.close();

            if (phonenumbers.size() > 0) {
                // Query order decides which number is first; the other numbers are only logged.
                phoneNumber = phonenumbers.get(0).toString();
                phoneNumber = phoneNumber.replaceAll(" ", "");
            }

            Logger2.debug("ML_CALL", "Phone numbers matched with contactId: contactId = " + String.valueOf(contactId) + ", phoneNumbers = " + phonenumbers);
            return phoneNumber;
        } catch (Exception e) {
            ErrorLogger.logError("ML_EMAIL", e);
            return phoneNumber;
        }
    }

    /**
     * Always returns true, because startBeepPlayback does.
     */
    public static boolean playBeepWithListener(float volume, MediaPlayer.OnCompletionListener onCompletionListener) {
        return startBeepPlayback(volume, onCompletionListener);
    }

    /**
     * Finds the phone number by the whole contact name, not by a part of a saved contact name
     */
    public static String getPhoneNumber(Context context, String contactName) {
        // Matches only the whole, case-insensitive display name in the cache, not part of a name.
        // It returns null until ContactCacheTask has added that contact.
        return lookupCachedPhoneNumber(context, contactName, true);
    }
    //==============================

    //=================
    public static boolean playQuietBeep() {
        // Plays at 10% player volume. This level stays on the shared player for later beeps that
        // pass -1.
        return playBeep(0.1f);
    }

    /**
     * Returns null for a null or empty name and while the cache has not been created. It strips
     * control characters from the name and lowercases it the same way the cache keys were built,
     * so both sides normalise identically. The mayLookUpDevice argument does not change the
     * result.
     */
    public static String lookupCachedPhoneNumber(Context context, String name, boolean mayLookUpDevice) {
        String phNum = null;

        if (name == null) {
            return phNum;
        }

        if (contactPhoneCache == null) {
            Logger2.debug("ML_CALL", "getPhoneNumber: permission is not allowed or not initialized yet, so the cache map is empty");
            return phNum;
        }
        name = removeControlChars(name);
        if (name == null) {
            return phNum;
        }
        phNum = contactPhoneCache.get(name.toLowerCase());
        // Only a truncated name and number are logged, so outside production the full contact data
        // stays out of the log.
        Logger2.verbose("ML_CALL", "getPhoneNumber: contactName: " + truncateWithSuffix(name, 2) + ", phoneNumber = " + truncateName(phNum));

        return phNum;
    }

    /**
     * Creates the shared player on first use, on the music stream. Calls that pass -1 keep
     * whatever volume an earlier call set. The completion listener is replaced on every call, so
     * only the latest caller is notified.
     */
    private static boolean startBeepPlayback(float volume, MediaPlayer.OnCompletionListener onCompletionListener) {
        Logger2.debug("ML_LOUD", "Beep... volume = " + volume);
        if (beepPlayer == null) {
            Logger2.debug("ML_AUDIO", "Response notification sound is created");
            beepPlayer = MediaPlayer.create(MLApp.getInstance(), R.raw.pre_notification_subtle);
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        if (volume != -1.0f) {
            beepPlayer.setVolume(volume, volume);
        }
        beepPlayer.setOnCompletionListener(onCompletionListener);
        beepPlayer.start();
        return true;
    }

    /**
     * Finds contacts whose email contains the sender text (SQL LIKE with wildcards on both sides)
     * and returns the first number that gives 6 to 13 digits after extractPhoneDigits. If none
     * does, it returns the last number tried, which may be "" or too short, or null when nothing
     * matched or no contact permission is granted.
     */
    public static String getPhoneNumberByEmail(Context context, String sender) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        String phonenumber = null;
        try {
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.CONTACT_ID};
            String selection = ContactsContract.CommonDataKinds.Email.DATA + " LIKE ?";
            // A sender containing % or _ widens the LIKE match, because those characters are not
            // escaped.
            String[] selectionArgs = new String[]{"%" + sender + "%"};
            Cursor people = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, selection, selectionArgs, null);

            while (people != null && people.moveToNext()) {
                final String nameFieldIndex = people.getString(people.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
                Logger2.verbose("ML_CALL", "Found contact id matched with email, email = " + sender + ", contactId = " + nameFieldIndex);

                // The contact id column is parsed as an int; a non-numeric value throws and ends
                // in the catch, returning the number found so far.
                phonenumber = getPhoneNumbersByContactId(context, Integer.parseInt(nameFieldIndex));
                if (extractPhoneDigits(phonenumber) != null) {
                    Logger2.verbose("ML_CALL", "Found phone number matched with email, email = " + sender + ", contactId = " + nameFieldIndex + ", phoneNumber = " + phonenumber);
                    break;
                }
            }
            if (people != null) {
                people.close();
            }
            if (extractPhoneDigits(phonenumber) == null) {
                Logger2.verbose("ML_CALL", "Phone number is not found in address book, email = " + sender + ", phoneNumber = " + phonenumber);
            }
            return phonenumber;
        } catch (Exception e) {
            ErrorLogger.logError("ML_EMAIL", e);
            return phonenumber;
        }
    }

    /**
     * Parses the HTML with Jsoup, optionally removes the Gmail signature, and takes the document
     * text. Runs of CR/LF then become ". " so that speech pauses between lines. Null or empty
     * input is returned as it is.
     */
    public static String htmlToPlainText(String html, boolean removeGmailSign) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        if (html.length() > 30000) {
            Logger2.warning("ML_EMAIL", "Html size is big: " + html.length());
        }

        String resultStr = null;
        if (html.length() < Integer.MAX_VALUE) {
            Document doc = Jsoup.parse(html);
            if (removeGmailSign) {
                // Works on the parsed document itself; the returned string is not needed because
                // doc.text() reads the changed tree.
                removeGmailSignature(doc);
            }
            resultStr = doc.text();
        } else {
            if (removeGmailSign) {
                html = removeGmailSignatureHtml(html);
            }
            // The fallback strips tags with the platform Html parser, then removes HTML comments,
            // including comments that span several lines.
            resultStr = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString()
                    .replaceAll("(?s)<!--.*?-->", "").trim();
        }
        resultStr = resultStr.replaceAll("[\\r\\n]+", ". ");
        return resultStr;
    }

    /**
     * Puts a space after every digit except the last character of the string. Example: "a12b"
     * becomes "a1 2 b", and "12" becomes "1 2". Null or empty input is returned unchanged.
     */
    public static String spaceAfterDigits(String str) {
        if (!TextUtils.isEmpty(str)) {
            int orignalStrLength = str.length();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < orignalStrLength - 1; i++) {
                sb.append(str.charAt(i));
                if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                    sb.append(' ');
                }
            }
            str = sb.append(str.charAt(str.length() - 1)).toString();
        }
        return str;
    }

    /**
     * Removes the Gmail signature element from the document.
     */
    public static String removeGmailSignature(Document doc) {
        // attr on Elements reads the value from the first element that has the attribute. If that
        // value is gmail_signature, every element carrying data-smartmail is removed, whatever its
        // own value.
        Elements select = doc.getElementsByAttribute("data-smartmail");
        if (select != null) {
            String smartMail = select.attr("data-smartmail");
            if (smartMail != null && smartMail.equals("gmail_signature")) {
                Logger2.debug("ML_EMAIL_NATIVE", "Signature is skipped.");
                select.remove();
            }
        }
        // Returns the serialized document after the removal.
        return doc.toString();
    }

    public static String removeGmailSignatureHtml(String html) {
        // Removes from an opening signature div up to the first closing </div>, not the matching
        // one. Without DOTALL the dot does not cross line breaks, so a signature written over
        // several lines is left in place.
        return html.replaceAll("<div data-smartmail=\"gmail_signature\".+?</div>", "");
    }

    /**
     * Removes each URL match from the text and trims the ends only. Example: text with a link
     * between two words keeps both spaces around the gap. Null or empty input comes back as it is.
     */
    public static String stripUrls(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        Pattern URL_PATTERN = Pattern.compile("((https?|ftp|gopher|telnet|file|Unsure|http):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = URL_PATTERN.matcher(input);
        // The matcher keeps scanning the original text while input is rebuilt, so each URL found
        // is removed from the current text with replace, including any repeats of it.
        while (m.find()) {
            if (m.groupCount() > 0) {
                String url = m.group(0);
                if (url != null) {
                    try {
                        Logger2.verbose("ML_EMAIL", "Skipped URL: " + url);
                        // String.replace removes every occurrence of this URL, not just the match
                        // found at this position.
                        input = input.replace(url, "").trim();
                    } catch (Exception e) {
                        Logger2.error("ML_EMAIL", "Strip error: " + input);
                        Logger2.error("ML_EMAIL", "Strip error: " + url);
                    }
                }
            }
        }
        return input;
    }

    /**
     * Reverses setVolumePercent and rounds up. Example: current 8 on a 0..15 stream gives
     * ceil(53.33) = 54. A failed read of -1 gives a negative percentage.
     */
    public static int getVolumePercent(int streamType) {
        int maxV = getMaxVolume(streamType);
        int minV = getMinVolume(streamType);
        int curV = getCurrentVolume(streamType);
        int percent = (int) Math.ceil(((float) (curV - minV) / (maxV - minV)) * 100);
        return percent;
    }

    /**
     * Shows one long toast with default placement. Unlike showRepeatedToast it is not suppressed
     * while isMySpinConnected is true.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


    //==============================
}
