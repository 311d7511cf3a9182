/*
 * Holds process-wide configuration in static fields: server URLs, a production flag and log
 * settings. The static block starts with verbose logging enabled. applyEnvironment then picks the
 * server URL and log level for production or debug, so the URL fields must be assigned before it
 * runs, or activeServerUrl ends up null.
 */
package com.dravinor.app;

import android.content.Context;

public class BaseConst {
    public static String activeServerUrl;
    public static boolean isProduction = true;
    public static boolean isEnabled = true;
    public static String productionServerUrl;
    public static String debugServerUrl;
    public static LogLevel currentLogLevel;
    public static Boolean isLogEnabled;
    // Set once Google approves the SMS/call-log permissions: HomeActivity then hides the emergency
    // button outside the US region.
    public static boolean GOOGLE_APPROVE_ON_SMS_CALL_LOG;
    public static LogLevel debugLogLevel;
    public static LogLevel productionLogLevel;

    public enum LogLevel {
        LOG_LEVEL_VERBOSE("verbose"),
        LOG_LEVEL_DEBUG("debug"),
        LOG_LEVEL_INFO("info"),
        LOG_LEVEL_WARNING("warning"),
        LOG_LEVEL_ERROR("error"),
        LOG_LEVEL_NONE("none");
        
        private final String name;

        LogLevel(String name) {
            this.name = name;
        }

        public boolean equalsName(String other) {
            return this.name.equals(other);
        }

        public String toString() {
            return this.name;
        }
    }

    static {
        // The chained assignment makes both currentLogLevel and productionLogLevel verbose, while
        // the debug path gets LOG_LEVEL_DEBUG.
        LogLevel logLevel = currentLogLevel = LogLevel.LOG_LEVEL_VERBOSE;
        isLogEnabled = Boolean.TRUE;
        debugLogLevel = LogLevel.LOG_LEVEL_DEBUG;
        productionLogLevel = logLevel;
    }

    /**
     * The context argument is not read.
     */
    public static void applyEnvironment(Context context) {
        if (isProduction) {
            activeServerUrl = productionServerUrl;
            currentLogLevel = productionLogLevel;
            return;
        }
        activeServerUrl = debugServerUrl;
        currentLogLevel = debugLogLevel;
    }
}
