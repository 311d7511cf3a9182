// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: the survey API client,
// passing requests on to the served SurveysService (surveys list; country-info payload).
package surveyapi;

import com.instabug.library.networkv2.request.Request;
import com.instabug.survey.network.service.SurveysService;

import org.json.JSONObject;

public final class ApiClient {

    private static final ApiClient instance = new ApiClient();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public void fetchSurveys(String token, Request.Callbacks<JSONObject, Throwable> callbacks) {
        SurveysService.getInstance().fetchSurveys(token, callbacks);
    }

    public void fetchPayload(Request.Callbacks<JSONObject, Throwable> callbacks) {
        SurveysService.getInstance().resolveCountryInfo(callbacks);
    }
}
