package getstarted;

import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsTracker;
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub;

/**
 * The analytics tracker injected into GetStartedFragment: hands every call to the app's shared
 * tracker in LoggerHub.
 */
public final class GetStartedFactory implements AnalyticsTracker {

    @Override
    public void logScreen(String screenTitle) {
        LoggerHub.analyticsLogger.logScreen(screenTitle);
    }

    @Override
    public void resetUser() {
        LoggerHub.analyticsLogger.resetUser();
    }

    @Override
    public void flush() {
        LoggerHub.analyticsLogger.flush();
    }

    @Override
    public void setUserId(String id) {
        LoggerHub.analyticsLogger.setUserId(id);
    }

    @Override
    public void logEvent(String eventName) {
        LoggerHub.analyticsLogger.logEvent(eventName);
    }
}
