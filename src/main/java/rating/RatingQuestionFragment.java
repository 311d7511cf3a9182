package rating;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.SurveyNavigator;
import com.instabug.survey.ui.ViewType;
import com.instabug.survey.ui.custom.RatingAbstractView;
import com.instabug.survey.ui.custom.RatingView;

import fragment.BaseFragment;

/**
 * Partial survey screen showing the first question as a star rating. Once the user rates, the full
 * survey opens. The container stays hidden until a subclass shows it.
 */
public abstract class RatingQuestionFragment extends BaseFragment implements RatingAbstractView.OnRatingBarChangeListener {

    protected Survey survey;
    protected Question question;
    protected View containerView;
    protected RatingAbstractView ratingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }

    /** The rating row is built in code: a centred rating bar in a hidden container. */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(inflater.getContext());
        RatingView rating = new RatingView(inflater.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        root.addView(rating, params);
        root.setVisibility(View.INVISIBLE);
        return root;
    }

    /** Not used: the view is built in onCreateView. */
    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        containerView = rootView;
        ratingView = (RatingAbstractView) ((ViewGroup) rootView).getChildAt(0);
        ratingView.setOnRatingBarChangeListener(this);
        if (question != null && question.getAnswer() != null && !question.getAnswer().isEmpty()) {
            try {
                ratingView.setRating(Float.parseFloat(question.getAnswer()), false);
            } catch (NumberFormatException ignored) {
                // a stored answer that is no number leaves the bar empty
            }
        }
    }

    public Activity getActivity_2() {
        return getActivity();
    }

    /** The first question was answered here: the rest of the survey opens in full size. */
    protected void onQuestionAnswered(Survey survey, boolean animate) {
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setLayoutHeightSecondary(ViewType.PRIMARY, animate);
            SurveyNavigator.navigateToSurvey(getActivity().getSupportFragmentManager(), survey);
        }
    }
}
