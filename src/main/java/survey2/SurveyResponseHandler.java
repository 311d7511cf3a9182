/*
 * Turns the ApiClient survey response into calls on the SurveyManager's listener. A success
 * response is cast to JSONObject and a failure to Throwable before it is handled.
 */
package survey2;

import com.instabug.library.util.TimeUtils;
import com.instabug.survey.models.Survey;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import surveycache.SurveyCache;

class SurveyResponseHandler implements com.instabug.library.networkv2.request.Request.Callbacks {
    final SurveyManager loader;

    SurveyResponseHandler(SurveyManager manager) {
        loader = manager;
    }
    @Override
    public void onFailed(Object error) {
        handleError((Throwable)error);
    }
    @Override
    public void onSucceeded(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleError(Throwable e) {

        loader.listener.onLoadFailed(e);
    }

    public void handleResponse(JSONObject response) {
        try {
            // The fetch time is recorded before the null check and parsing, so even a null or
            // unparsable response holds off the next SurveyManager fetch for ten seconds.
            SurveyCache.setLastFetchTime(TimeUtils.currentTimeMillis());
            if (response != null) {
                List<Survey> surveysToLoad = Survey.fromJson(response);
                // Paused surveys are appended after the active ones. This needs the list from
                // fromJson to be modifiable; if it is not, the exception is reported through
                // onLoadFailed below.
                surveysToLoad.addAll(Survey.getPausedSurveysFromJson(response));
                loader.listener.onSurveysLoaded(surveysToLoad);
            } else {
                loader.listener.onLoadFailed(new NullPointerException("Json response is null"));
            }
        } catch (Exception e) {
           // Parsing errors land here, and so does an exception thrown by onSurveysLoaded itself,
           // in which case the listener gets both calls.
           loader.listener.onLoadFailed(e);
        }
    }
}
