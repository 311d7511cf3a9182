/*
 * Shows a survey's first question as a multiple-choice list inside SurveyActivity. newInstance
 * packs the survey and its first question into the arguments, and onCreate restores the survey.
 * The view hooks make the content visible, add a fade overlay that depends on the theme, and
 * attach a scroll listener. Picking an answer, or starting a touch scroll on the list, calls
 * showSurvey with the survey.
 */
package app.survey;

import android.os.Bundle;
import android.view.View;

import com.instabug.library.InstabugColorTheme;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.models.Question;
import com.instabug.survey.ui.SurveyActivity;

import java.io.Serializable;

import mcq.McqBaseFragment;
import com.instabug.library.core.InstabugCore;

public class SurveyMcqFragment extends McqBaseFragment {

    private View fadeView;

    /**
     * The survey must have at least one question, because get(0) is read without a check; the
     * question is cast to Serializable to fit in the bundle.
     */
    public static SurveyMcqFragment newInstance(Survey survey) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("survey", survey);
        bundle.putSerializable("question", (Serializable) survey.getQuestions().get(0));
        SurveyMcqFragment fragment = new SurveyMcqFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            survey = (Survey) getArguments().getSerializable("survey");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listView may be absent, and then no scroll listener is attached.
        if (listView == null) {
            return;
        }
        listView.setOnScrollListener(new SurveyScrollListener(this));
    }

    @Override
    protected void onSurveyViewCreated(View view, Bundle savedInstanceState) {
        super.onSurveyViewCreated(view, savedInstanceState);
        fadeView = findViewOf(R.id.survey_mcq_fade);

        // Without a host activity, setup stops before touching the content, list or fade views;
        // the host is cast to SurveyActivity.
        if (getHostActivity() == null) {
            return;
        }
        ((SurveyActivity) getHostActivity()).setBackgroundTransparent(true);

        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }

        if (listView != null) {
            listView.setEnabled(true);
            listView.setVerticalScrollBarEnabled(false);
        }

        if (fadeView == null) {
            return;
        } else {
            // The light theme gets the light fade drawable; any other theme gets the dark one.
            if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                fadeView.setBackgroundResource(R.drawable.ibg_survey_mcq_fade_light);
            } else {
                fadeView.setBackgroundResource(R.drawable.ibg_survey_mcq_fade_dark);
            }
            fadeView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onAnswerSelected(View view, String optionId) {
        // Only the first question receives the answer, matching newInstance, which stored just
        // that question; a null or empty question list is ignored.
        if (survey != null && survey.getQuestions() != null && survey.getQuestions().size() != 0) {
            Question mcqQuestion = survey.getQuestions().get(0);
            mcqQuestion.setAnswer(optionId);
            showSurvey(survey, false);
        }
    }




}
