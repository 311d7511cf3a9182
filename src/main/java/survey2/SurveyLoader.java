/*
 * Holds a SurveyCallback and asks the shared ApiClient for a payload, handing it a
 * SurveyLoaderCallback built around this loader.
 */
package survey2;

import android.content.Context;

import surveyapi.ApiClient;

public class SurveyLoader {
    SurveyCallback listener;
    public SurveyLoader(SurveyCallback listener){
        this.listener = listener;
    }
    public void load(Context context){
        ApiClient.getInstance().fetchPayload(new SurveyLoaderCallback(this));
    }

}
