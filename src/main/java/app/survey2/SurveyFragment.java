/*
 * A survey screen built on BaseFragment. newInstance packs the Survey and its first question into
 * the fragment arguments. onCreate reads the survey back into the inherited survey field.
 * setupViews makes the hosting SurveyActivity's background transparent and reveals contentView.
 * Choosing a rating writes it as text into the first question's answer and submits the survey
 * through the inherited submitSurveyAnswer with false.
 */
package app.survey2;

import android.os.Bundle;
import android.view.View;

import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;

import java.io.Serializable;

import app.survey.BaseFragment;

public class SurveyFragment extends BaseFragment {
    /**
     * survey must be non-null and survey.getQuestions() must have at least one entry; its first entry is
     * stored as "question" and must be Serializable or the cast fails.
     */
    public static SurveyFragment newInstance(Survey survey) {
        Bundle args = new Bundle();
        args.putSerializable("survey", survey);
        Serializable firstQuestion = (Serializable) survey.getQuestions().get(0);
        args.putSerializable("question", firstQuestion);

        SurveyFragment fragment = new SurveyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);

        // Without a host activity, setup stops here and contentView keeps its current visibility.
        // The cast below assumes the host is a SurveyActivity; any other host throws
        // ClassCastException.
        if (getActivity() == null) {
            return;
        }
        ((SurveyActivity) getActivity()).setBackgroundTransparent(true);

        // Revealed only after the host background is made transparent. A null contentView is
        // simply skipped.
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRatingSelected(int rating) {
        // A missing survey, a null question list or an empty one drops the rating silently.
        // Example: rating 4 stores the answer "4" on the first question before submitting.
        if (this.survey != null && this.survey.getQuestions() != null && this.survey.getQuestions().size() > 0) {
            com.instabug.survey.models.Question question = this.survey.getQuestions().get(0);
            question.setAnswer(String.valueOf(rating));
            submitSurveyAnswer(this.survey, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, survey keeps whatever value it had before, so the rating handler
        // above finds nothing to answer.
        if (getArguments() != null) {
            survey = (Survey) getArguments().getSerializable("survey");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
