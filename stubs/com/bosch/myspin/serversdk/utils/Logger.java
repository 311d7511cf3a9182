// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: the SDK's logger, writing to android.util.Log.
package com.bosch.myspin.serversdk.utils;

import android.util.Log;

public class Logger {

    public enum LogComponent {
        SDKMain,
        UI,
        OemData,
        PushToTalk,
        ScreenCapturing,
        AppOverLockScreen
    }

    public enum LogLevel {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARNING(Log.WARN),
        ERROR(Log.ERROR);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    private static final String TAG = "MySpin";
    private static volatile LogLevel level = LogLevel.WARNING;

    public static void setLevel(LogLevel logLevel) {
        level = logLevel;
    }

    private static void log(LogLevel logLevel, LogComponent component, String message, Throwable t) {
        if (logLevel.priority < level.priority) {
            return;
        }
        String text = "[" + component + "] " + message + (t != null ? "\n" + Log.getStackTraceString(t) : "");
        Log.println(logLevel.priority, TAG, text);
    }

    public static void logDebug(LogComponent component, String message) {
        log(LogLevel.DEBUG, component, message, null);
    }

    public static void logInfo(LogComponent component, String message) {
        log(LogLevel.INFO, component, message, null);
    }

    public static void logWarning(LogComponent component, String message) {
        log(LogLevel.WARNING, component, message, null);
    }

    public static void logError(LogComponent component, String message) {
        log(LogLevel.ERROR, component, message, null);
    }

    public static void logError(LogComponent component, String message, Throwable t) {
        log(LogLevel.ERROR, component, message, t);
    }
}
