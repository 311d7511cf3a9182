/*
 * UI-trace callbacks: session start and end, added steps by type, and activity start and end with
 * timestamps and screen names.
 */
package instabug.uitrace;

import android.app.Activity;

import util.AnalyticsHelper;

public interface UiTraceCallback {
    void onSessionStart();

    void onStepAdded(int stepType, AnalyticsHelper analyticsHelper);

    void onSessionEnd();

    void onActivityStart(Activity activity, long timestamp);

    void onActivityEnd(Activity activity, String screenTitle, String screenName, long startTime, long timestamp);
}
