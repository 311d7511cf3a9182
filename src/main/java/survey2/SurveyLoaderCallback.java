package survey2;

import com.instabug.library.networkv2.request.Request;

import org.json.JSONObject;

import surveymodel.SurveyPayload;

/**
 * Hands the fetched payload, or the error, to the loader's SurveyCallback.
 */
class SurveyLoaderCallback implements Request.Callbacks<JSONObject, Throwable> {
    final SurveyLoader loader;

    SurveyLoaderCallback(SurveyLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSucceeded(JSONObject response) {
        loader.listener.onResult(new SurveyPayload(response));
    }

    @Override
    public void onFailed(Throwable error) {
        loader.listener.onError(error);
    }
}
