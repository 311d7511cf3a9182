package analytics;

/**
 * Records whether an announcement screen is currently showing: resumed marks it shown, destroyed
 * marks it gone.
 */
public final class AnalyticsLogger {

    private static volatile boolean screenShowing;

    private AnalyticsLogger() {
    }

    public static void onScreenResumed() {
        screenShowing = true;
    }

    public static void onScreenDestroyed() {
        screenShowing = false;
    }

    public static boolean isScreenShowing() {
        return screenShowing;
    }
}
