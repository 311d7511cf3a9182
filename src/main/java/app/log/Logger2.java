package app.log;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.dravinor.app.BaseConst.LogLevel;
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub;

import app.database.AppSettings;

import app.util.AppVersion;
import app.util.DateFormatter;

/**
 * Logger utility class.
 */
public class Logger2 {
    /**
     * Holds process-wide logging state. All fields are static and are set by init, fillEntries and
     * setUserSuffix.
     */
    private static Context appContext;
    private static String userSuffix = ", Anonymous";
    private static String accountSuffix = "";
    private static String osSuffix = "";
    private static String extraSuffix = "";
    private static LogLevel minLevel;
    private static boolean enabled = true;
    private static boolean initialized;
    private static Looper mainLooper;
    /**
     * buildEntry copies the filled fields of one of these two shared objects into a new entry, so a
     * returned entry is not changed by later calls.
     */
    private static final LogEntry localEntry = new LogEntry();
    private static final LogEntry remoteEntry = new LogEntry();

    public static void debug(String... args) {
        final String[] argArr = splitArgs(args);
        final LogLevel level = LogLevel.LOG_LEVEL_DEBUG;
        String msg = formatMessage(level, argArr[0], argArr[1]);
        // isInitialized() is tested before minLevel.ordinal() because only init sets minLevel. The
        // short-circuit keeps an uninitialized logger from dereferencing it.
        if (enabled && isInitialized() && minLevel.ordinal() <= level.ordinal()) {
            LoggerHub.instance.getLogger().logD(argArr[0], msg, true);
        }
    }

    public static void error(String... args) {
        final String[] argArr = splitArgs(args);
        final LogLevel level = LogLevel.LOG_LEVEL_ERROR;
        String msg = formatMessage(level, argArr[0], argArr[1]);
        if (enabled && isInitialized() && minLevel.ordinal() <= level.ordinal()) {
            LoggerHub.instance.getLogger().logE(argArr[0], msg, true);
        }
    }

    /**
     * msg must be non-null, since replaceAll is called on it.
     */
    public static String formatMessage(LogLevel level, String tag, String msg) {
        LogEntry entry = buildEntry(level, false, tag, msg);
        // Turns line breaks into the two-character text "\r" and "\n", so each entry stays on one
        // line. For example, "a<newline>b" becomes "a\nb".
        msg = msg.replaceAll("\r", "\\\\r").replaceAll("\n", "\\\\n");
        // The account, OS, user and extra suffixes already start with ", " (or are empty), so they
        // are placed side by side with no separators here.
        return String.format("[%s, %s%s%s%s%s, %s, %s] %s: %s",
                entry.time, entry.device, entry.account, entry.osVersion, entry.user, entry.extra,
                entry.level, entry.thread, tag, msg);
    }

    public static LogEntry buildEntry(LogLevel level, boolean isRemote, String... args) {
        // mainLooper is null before init. Until then a thread without a looper (myLooper() is
        // null) is reported as "Main-UI".
        String threadInfo = Looper.myLooper() == mainLooper ? "Main-UI" : "None-UI";
        LogEntry shared = isRemote ? remoteEntry : localEntry;
        LogEntry entry = new LogEntry();
        entry.device = shared.device;
        entry.account = shared.account;
        entry.osVersion = shared.osVersion;
        entry.user = shared.user;
        entry.extra = shared.extra;
        String[] argArr = splitArgs(args);
        entry.time = currentTimestamp();
        entry.level = level.toString();
        entry.thread = threadInfo;
        entry.tag = argArr[0];
        entry.message = argArr[1];
        return entry;
    }

    public static String getDeviceInfo() {
        String ostext = "N/A";
        if (appContext != null)
            ostext = AppVersion.getVersionInfo(appContext);
        return ostext;
    }

    private static String currentTimestamp() {
        return formatTime(System.currentTimeMillis());
    }

    public static String formatTime(long time) {
        return DateFormatter.format(time, "MM/dd/yyy HH:mm:ss Z");
    }

    public static String getUserSuffix() {
        return userSuffix;
    }

    public static void info(String... args) {
        final String[] argArr = splitArgs(args);
        final LogLevel level = LogLevel.LOG_LEVEL_INFO;
        String msg = formatMessage(level, argArr[0], argArr[1]);
        if (enabled && isInitialized() && minLevel.ordinal() <= level.ordinal()) {
            LoggerHub.instance.getLogger().logI(argArr[0], msg, true);
        }
    }

    /**
     * fillEntries copies the suffixes set above, so it must run after them. initialized is set
     * last, and output is dropped until it is true.
     */
    public static void init(Context context, LogLevel logLevel) {
        appContext = context;
        mainLooper = Looper.getMainLooper();
        minLevel = logLevel;
        osSuffix = ", " + Build.VERSION.RELEASE;
        accountSuffix = ", " + AppSettings.getInstance().getDeviceName();
        fillEntries();
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * A level not listed here logs nothing.
     */
    public static void log(LogLevel level, String... args) {
        switch (level) {
        case LOG_LEVEL_VERBOSE:
            verbose(args);
            break;
        case LOG_LEVEL_DEBUG:
            debug(args);
            break;
        case LOG_LEVEL_INFO:
            info(args);
            break;
        case LOG_LEVEL_WARNING:
            warning(args);
            break;
        case LOG_LEVEL_ERROR:
            error(args);
            break;
        }
    }

    /**
     * Local entries keep the ", " prefixes for formatMessage, while remote entries have them
     * stripped. A later setUserSuffix reaches the entries only when this runs again.
     */
    public static void fillEntries() {
        localEntry.device = getDeviceInfo();
        localEntry.account = accountSuffix;
        localEntry.osVersion = osSuffix;
        localEntry.user = userSuffix;
        localEntry.extra = extraSuffix;
        remoteEntry.device = getDeviceInfo();
        remoteEntry.account = stripSeparator(accountSuffix);
        remoteEntry.osVersion = stripSeparator(osSuffix);
        remoteEntry.user = stripSeparator(userSuffix);
        remoteEntry.extra = stripSeparator(extraSuffix);
    }

    /**
     * null or empty input gives "". Any other value gets a ", " prefix, so "x" becomes ", x".
     */
    public static void setUserSuffix(String userInfo) {
        userSuffix = userInfo;
        if (!TextUtils.isEmpty(userInfo)) {
            userSuffix = ", " + userSuffix;
        } else {
            userSuffix = "";
        }
    }

    /**
     * 0 args gives {"None", "NULL"}, 1 arg gives {"None", arg} and 2 args are kept as they are.
     * With 3 or more, all but the last are joined as the tag, so ("A", "B", "m") gives {"A, B",
     * "m"}.
     */
    public static String[] splitArgs(String... args) {
        if (args.length == 2)
            return new String[] {args[0], args[1]};
        else if (args.length == 0)
            return new String[] {"None", "NULL"};
        else if (args.length == 1)
            return new String[] {"None", args[0]};
        String[] retValue = new String[2];
        StringBuilder tags = new StringBuilder();
        String message = args[args.length - 1];
        for (int i = 0; i < args.length - 1; i++) {
            // The separator is skipped while the builder is still empty, so ("", "B", "m") gives
            // the tag "B".
            if (!tags.toString().isEmpty())
                tags.append(", ");
            tags.append(args[i]);
        }
        retValue[0] = tags.toString();
        retValue[1] = message;
        return retValue;
    }

    /**
     * null and empty values come back unchanged. Only one leading ", " is removed.
     */
    public static String stripSeparator(String src) {
        if (TextUtils.isEmpty(src))
            return src;
        if (src.startsWith(", "))
            src = src.substring(2);
        return src;
    }

    public static void verbose(String... args) {
        final String[] argArr = splitArgs(args);
        final LogLevel level = LogLevel.LOG_LEVEL_VERBOSE;
        String msg = formatMessage(level, argArr[0], argArr[1]);
        if (enabled && isInitialized() && minLevel.ordinal() <= level.ordinal()) {
            LoggerHub.instance.getLogger().logV(argArr[0], msg, true);
        }
    }

    public static void warning(String... args) {
        final String[] argArr = splitArgs(args);
        final LogLevel level = LogLevel.LOG_LEVEL_WARNING;
        String msg = formatMessage(level, argArr[0], argArr[1]);
        if (enabled && isInitialized() && minLevel.ordinal() <= level.ordinal()) {
            LoggerHub.instance.getLogger().logW(argArr[0], msg, true);
        }
    }

    /**
     * Fields default to "" so that formatMessage never prints "null" for a field that was never
     * filled.
     */
    public static class LogEntry {
        String time = "";
        String device = "";
        String account = "";
        String osVersion = "";
        String user = "";
        String level = "";
        String thread = "";
        String extra = "";
        String tag = "";
        String message = "";
    }
}
