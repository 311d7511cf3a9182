// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: a payload fetched for the
// surveys, kept as the JSON the server sent.
package surveymodel;

import org.json.JSONObject;

public class SurveyPayload {

    private final JSONObject json;

    public SurveyPayload(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
