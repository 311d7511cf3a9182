/*
 * Fetches the survey configuration handler and survey manager once, when the class first loads,
 * and returns those same two objects from static getters; the private constructor blocks
 * instantiation.
 */
package app.services;

import com.instabug.survey.SurveysManager;
import com.instabug.survey.configuration.SurveysConfigurationHandler;

/**
 * A service locator that provides the survey configuration and the survey manager.
 */
public final class ServiceLocator {


    /**
     * Taken from the survey library's own locator, which shares this class's simple name.
     */
    private static final SurveysConfigurationHandler configuration = com.instabug.survey.di.ServiceLocator.getConfigurationHandler();
    private static final SurveysManager surveyManager = SurveysManager.getInstance();


    private ServiceLocator() {
    }


    public static final SurveysConfigurationHandler getConfiguration() {
        return configuration;
    }


    public static final SurveysManager getSurveyManager() {
        return surveyManager;
    }

}
