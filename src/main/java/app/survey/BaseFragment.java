package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.SurveyNavigator;
import com.instabug.survey.ui.ViewType;
import com.instabug.survey.ui.custom.NpsAbstractView;
import com.instabug.survey.ui.custom.NpsView;

/**
 * Partial survey screen showing the first question as a 0 to 10 score row. A picked score goes to
 * onRatingSelected; submitSurveyAnswer then opens the full survey. The content stays hidden until
 * a subclass shows it.
 */
public abstract class BaseFragment extends fragment.BaseFragment implements NpsAbstractView.OnNpsSelectionListener {

    protected Survey survey;
    protected Question question;
    protected View contentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }

    /** The score row is built in code inside a hidden container. */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(new NpsView(inflater.getContext(), null), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setVisibility(View.INVISIBLE);
        return root;
    }

    /** Not used: the view is built in onCreateView. */
    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initViews(View root, @Nullable Bundle savedInstanceState) {
        contentView = root;
        setupViews(root, savedInstanceState);
    }

    protected void setupViews(View view, @Nullable Bundle savedInstanceState) {
        ((NpsAbstractView) ((ViewGroup) view).getChildAt(0)).setOnSelectionListener(this);
    }

    @Override
    public void onScoreSelected(int score) {
        onRatingSelected(score);
    }

    public abstract void onRatingSelected(int rating);

    /** Opens the full survey after the first answer. */
    protected void submitSurveyAnswer(Survey survey, boolean animate) {
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setLayoutHeightSecondary(ViewType.PRIMARY, animate);
            SurveyNavigator.navigateToSurvey(getActivity().getSupportFragmentManager(), survey);
        }
    }
}
