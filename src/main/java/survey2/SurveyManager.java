/*
 * Requests surveys through ApiClient only while the feature gate is on and the cached last fetch
 * time is more than ten seconds old. SurveyResponseHandler then reports the outcome to the
 * listener.
 */
package survey2;

import android.content.Context;

import com.instabug.library.util.TimeUtils;

import surveyconfig.FeatureGate;

import surveyapi.ApiClient;

import surveycache.SurveyCache;

public class SurveyManager {
    SurveysListener listener;
    public SurveyManager(SurveysListener listener){
    this.listener = listener;
    }
    private boolean isRefreshDue() {
        // The comparison is strict: with the last fetch at 1000 ms, a call at 11000 ms is skipped
        // and one at 11001 ms proceeds.
        return TimeUtils.currentTimeMillis() - SurveyCache.getLastFetchTime() > 10000L;
    }
  public void fetch(Context context,String token){
      if(FeatureGate.isEnabled() && isRefreshDue()){
          ApiClient.getInstance().fetchSurveys(token, new SurveyResponseHandler(this));
      }
  }
}
