// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: when surveys were last
// fetched (served SurveysSettings).
package surveycache;

import com.instabug.survey.settings.SurveysSettings;

public final class SurveyCache {

    private SurveyCache() {
    }

    public static long getLastFetchTime() {
        return SurveysSettings.getLastFetchedAt();
    }

    public static void setLastFetchTime(long time) {
        SurveysSettings.setLastFetchedAt(time);
    }
}
