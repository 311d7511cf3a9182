// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: the SDK's logger, writing
// through the served InstabugSDKLogger.
package accessibility;

import com.instabug.library.util.InstabugSDKLogger;

public final class IbgLogger {

    private IbgLogger() {
    }

    public static void log(String tag, String message) {
        InstabugSDKLogger.i(tag, message);
    }

    public static void logDebug(String tag, String message) {
        InstabugSDKLogger.d(tag, message);
    }

    public static void logVerbose(String tag, String message) {
        InstabugSDKLogger.v(tag, message);
    }

    public static void logError(String tag, String message) {
        InstabugSDKLogger.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        InstabugSDKLogger.e(tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        logError(tag, message, throwable);
    }
}
