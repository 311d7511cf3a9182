/*
 * Declares analytics calls for screen views, named events, the user id, reset and flush.
 */
package com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs;

public interface AnalyticsTracker {

    void logScreen(String screenTitle);
    void resetUser();
    void flush();
    void setUserId(String id);
    void logEvent(String eventName);
}
