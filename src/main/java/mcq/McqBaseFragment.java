package mcq;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.SurveyNavigator;
import com.instabug.survey.ui.ViewType;

import fragment.BaseFragment;
import survey.mcq.SurveyAnswerListener;
import survey.mcq.ThemedMcqAdapter;

/**
 * Partial survey screen showing the first question as a list of choices. Picking a choice is
 * handed to onAnswerSelected; showSurvey then opens the full survey.
 */
public abstract class McqBaseFragment extends BaseFragment implements SurveyAnswerListener {

    public Survey survey;
    protected Question question;
    protected View contentView;
    protected AbsListView listView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.instabug_dialog_mcq_survey;
    }

    @Override
    protected void initViews(View root, @Nullable Bundle savedInstanceState) {
        contentView = root;
        listView = root.findViewById(R.id.instabug_survey_mcq_grid_view);
        onSurveyViewCreated(root, savedInstanceState);
    }

    /** Shows the question text and its choices. */
    protected void onSurveyViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (question == null || getActivity() == null) {
            return;
        }
        TextView questionView = view.findViewById(R.id.instabug_text_view_question);
        if (questionView != null && question.getTitle() != null) {
            questionView.setText(question.getTitle());
        }
        if (listView != null) {
            listView.setAdapter(new ThemedMcqAdapter(getActivity(), question, this));
        }
    }

    @Nullable
    protected <T extends View> T findViewOf(int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    /** Opens the full survey after the first answer. */
    public void showSurvey(Survey survey, boolean animate) {
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setLayoutHeightSecondary(ViewType.PRIMARY, animate);
            SurveyNavigator.navigateToSurvey(getActivity().getSupportFragmentManager(), survey);
        }
    }
}
