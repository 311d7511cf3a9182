/*
 * Receives either a parsed survey payload or the error raised while loading it.
 */
package survey2;

import surveymodel.SurveyPayload;

public interface SurveyCallback {
    void onResult(SurveyPayload response);
    void onError(Throwable error);
}
