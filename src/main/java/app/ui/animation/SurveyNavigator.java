package app.ui.animation;

import com.instabug.survey.models.Survey;

/**
 * Host of the survey question pages: moves on to the next question or ends the survey.
 */
public interface SurveyNavigator {

    void continueSurvey(Survey survey);

    void finishSurvey(Survey survey);
}
