package app.services;

import app.survey.SurveyConfiguration;
import app.survey.SurveyManager;
import app.survey.SurveyManagerProvider;

/**
 * A service locator that provides the survey configuration and the survey manager.
 */
public final class ServiceLocator {


    private static final SurveyConfiguration configuration = com.instabug.survey.configuration.a_2.a;
    private static final SurveyManager surveyManager = SurveyManagerProvider.instance;


    private ServiceLocator() {
    }


    public static final SurveyConfiguration getConfiguration() {
        return configuration;
    }


    public static final SurveyManager getSurveyManager() {
        return surveyManager;
    }

}
