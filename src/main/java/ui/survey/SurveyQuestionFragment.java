/*
 * Shows a survey's first question as a rating question inside SurveyActivity, building on
 * RatingQuestionFragment. newInstance stores the survey and its first question in the arguments,
 * and onCreate restores the survey. initViews makes the activity background transparent and shows
 * the container. Each rating change is saved as the first question's answer and reported through
 * onQuestionAnswered.
 */
package ui.survey;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.custom.RatingAbstractView;

import java.io.Serializable;

import accessibility.DisplayUtils;

import rating.RatingQuestionFragment;

public class SurveyQuestionFragment extends RatingQuestionFragment {
	/**
	 * Precondition: the survey holds at least one question, and that question is Serializable;
	 * otherwise get(0) or the cast throws.
	 */
	public static SurveyQuestionFragment newInstance(Survey survey) {
		Bundle args = new Bundle();
		args.putSerializable("survey", survey);
		args.putSerializable("question", (Serializable) survey.getQuestions().get(0));
		SurveyQuestionFragment fragment = new SurveyQuestionFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			this.survey = (Survey) getArguments().getSerializable("survey");
		}
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		super.initViews(rootView, savedInstanceState);
		// Without an attached activity, the transparent background and container setup are
		// skipped.
		if (getActivity_2() == null) {
			return;
		}
		((SurveyActivity) getActivity_2()).setBackgroundTransparent(true);
		if (this.question == null || this.containerView == null) {
			return;
		}
		this.containerView.setVisibility(0);
		// Margins change only in landscape and only when a rating view exists. The values 0 and 8
		// are in pixels, as setMargins expects.
		if (!DisplayUtils.isLandscape(getActivity_2()) || this.ratingView == null) {
			return;
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.ratingView.getLayoutParams();
		layoutParams.setMargins(0, 8, 0, 8);
		this.ratingView.setLayoutParams(layoutParams);
		this.ratingView.requestLayout();
	}

	@Override
	public void onRatingChanged(RatingAbstractView view, float rating, boolean fromUser) {
		if (this.ratingView == null || this.survey == null || this.survey.getQuestions() == null || this.survey.getQuestions().size() == 0) {
			return;
		}
		this.ratingView.setRating(rating, false);
		// The rating is truncated to an int before it is stored as text: 4.5 becomes "4" and 3.0
		// becomes "3".
		this.survey.getQuestions().get(0).setAnswer(String.valueOf((int) rating));
		onQuestionAnswered(this.survey, false);
	}
}
