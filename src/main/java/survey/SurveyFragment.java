/*
 * Text-question fragment that submits finished surveys to a SurveyActivity host. On next it either
 * clears the current answer and finishes the survey or continues it through a SurveyNavigator
 * host, chosen by SurveyCache.shouldResetAnswer.
 */
package survey;

import android.os.Bundle;

import survey.textinput.TextQuestionFragment;

import com.instabug.survey.models.Survey;
import com.instabug.survey.models.Question;
import com.instabug.survey.ui.SurveyActivity;

import survey.cache.SurveyCache;

import app.ui.animation.SurveyNavigator;

import survey.listener.QuestionListener;

public class SurveyFragment extends TextQuestionFragment {

    /**
     * The question and height flag travel in the arguments Bundle, while the listener is set
     * directly on the new instance.
     */
    public static SurveyFragment newInstance2(boolean should_change_container_height, Question question, QuestionListener q) {

        Bundle args = new Bundle();
        args.putSerializable("question",question);
        args.putBoolean("should_change_container_height",should_change_container_height);
        SurveyFragment fragment = new SurveyFragment();
        fragment.setArguments(args);
        fragment.setQuestionListener(q);

        return fragment;
    }

    @Override
    public void updateSurvey(Survey session) {

        // Does nothing unless the host activity is a SurveyActivity.
        if (getActivity() != null && getActivity() instanceof SurveyActivity)
            ((SurveyActivity) getActivity()).submitSurvey(session);
    }

    @Override
    public void handleNext()
    {
        // Without a survey there is nothing to finish or continue.
        if(survey == null)
        {
            return;
        }

        // On reset, question.setAnswer(null) runs before finishSurvey; otherwise the survey continues.
        // Both need a SurveyNavigator host, or nothing happens.
        if(SurveyCache.shouldResetAnswer()) {

            if (getActivity() instanceof SurveyNavigator) {
                if(question!=null) {
                    question.setAnswer(null);
                }
                ((SurveyNavigator)getActivity()).finishSurvey(survey);
            }
        }
        else
        {
            if (getActivity() instanceof SurveyNavigator)
                ((SurveyNavigator)getActivity()).continueSurvey(survey);
        }
    }
}
