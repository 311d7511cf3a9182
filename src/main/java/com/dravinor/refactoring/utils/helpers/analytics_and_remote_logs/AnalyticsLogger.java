/*
 * Declares the logging interface the app writes to: one method per level taking a tag, a message
 * and a flag asking for a crash report, plus exception and numeric-value logging. Default methods
 * fill in the flag. AnalyticsLoggerCompanion adds static helpers that take the flag together with
 * a bitmask saying whether the caller supplied it, so a call site can pass a placeholder and let
 * the helper substitute the level's default.
 */
package com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs;

public interface AnalyticsLogger {

    void logE(String tag, String message, boolean sendCrashReport);
    void logW(String tag, String message, boolean sendCrashReport);
    void logI(String tag, String message, boolean sendCrashReport);
    void logD(String tag, String message, boolean sendCrashReport);
    void logV(String tag, String message, boolean sendCrashReport);
    void logException(String tag, Exception e, boolean sendCrashReport);

    void logValue(String key, int value);

    // Kotlin callers leave sendCrashReport out; it then defaults as in the helpers below (false,
    // and true for logException).
    default void logE(String tag, String message) { logE(tag, message, false); }
    default void logW(String tag, String message) { logW(tag, message, false); }
    default void logI(String tag, String message) { logI(tag, message, false); }
    default void logD(String tag, String message) { logD(tag, message, false); }
    default void logV(String tag, String message) { logV(tag, message, false); }
    default void logException(String tag, Exception e) { logException(tag, e, true); }
    /** Plain log line, at info level. */
    default void log(String tag, String message) { logI(tag, message, false); }


    /**
     * Static helpers for callers that pass sendCrashReport together with a mask; each one ignores
     * the passed flag when the 4 bit of the mask is set and logs with the level's default instead.
     */
    final class AnalyticsLoggerCompanion {

        /**
         * The 4 bit of mask marks sendCrashReport as omitted, so the passed value is replaced by
         * false. Example: logD$default(logger, "ML_LOUD", "text", false, 4, null), as
         * PingTileService calls it, computes 4 & 4 = 4, sets the flag to false and calls
         * logger.logD(tag, message, false); a mask of 0 keeps whatever flag was passed. A non-null
         * last argument is rejected with UnsupportedOperationException before anything is logged.
         */
        public static void logD$default(AnalyticsLogger logger, String tag, String message, boolean sendCrashReport, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logD");
            } else {
                if ((mask & 4) != 0) {
                    sendCrashReport = false;
                }

                logger.logD(tag, message, sendCrashReport);
            }
        }

        public static void logE$default(AnalyticsLogger logger, String tag, String message, boolean sendCrashReport, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logE");
            } else {
                if ((mask & 4) != 0) {
                    sendCrashReport = false;
                }

                logger.logE(tag, message, sendCrashReport);
            }
        }

        /**
         * The one helper whose default is true: with the 4 bit set, an omitted flag still sends a
         * crash report for the exception.
         */
        public static void logException$default(AnalyticsLogger logger, String tag, Exception e, boolean sendCrashReport, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logException");
            } else {
                if ((mask & 4) != 0) {
                    sendCrashReport = true;
                }

                logger.logException(tag, e, sendCrashReport);
            }
        }

        public static void logI$default(AnalyticsLogger logger, String tag, String message, boolean sendCrashReport, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logI");
            } else {
                if ((mask & 4) != 0) {
                    sendCrashReport = false;
                }

                logger.logI(tag, message, sendCrashReport);
            }
        }

        public static void logV$default(AnalyticsLogger logger, String tag, String message, boolean sendCrashReport, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logV");
            } else {
                if ((mask & 4) != 0) {
                    sendCrashReport = false;
                }

                logger.logV(tag, message, sendCrashReport);
            }
        }

        public static void logW$default(AnalyticsLogger logger, String tag, String message, boolean sendCrashReport, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logW");
            } else {
                if ((mask & 4) != 0) {
                    sendCrashReport = false;
                }

                logger.logW(tag, message, sendCrashReport);
            }
        }
    }
}
