/*
 * Shows one multiple-choice survey question. It reads the question from its arguments, binds the
 * title and a ThemedMcqAdapter grid once the view exists, and writes each picked answer back to
 * the question. onCreate sets question before onViewCreated binds it. bindQuestion creates the
 * adapter that getAnswer later reads. Answer taps arrive through onAnswerSelected, which stores
 * the answer and notifies the QuestionCallback.
 */
package survey.mcq;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.instabug.survey.R;
import com.instabug.survey.models.Question;

import questions.BaseQuestionFragment;
import questions.QuestionCallback;

public abstract class McqSurveyFragment extends BaseQuestionFragment implements SurveyAnswerListener {
    protected McqAdapter adapter;
    protected GridView gridView;

    /**
     * Returns a DefaultMcqSurveyFragment. The question goes into the arguments under "question",
     * which onCreate reads back; the callback is set directly and is not stored in the bundle.
     */
    public static McqSurveyFragment newInstance(boolean shouldChangeContainerHeight, Question question, QuestionCallback itemClickListener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        bundle.putBoolean("should_change_container_height", shouldChangeContainerHeight);
        McqSurveyFragment mcqFragment = new DefaultMcqSurveyFragment();
        mcqFragment.setArguments(bundle);
        mcqFragment.setQuestionCallback(itemClickListener);
        return mcqFragment;
    }

    /**
     * Does nothing unless the question, the host activity and the title view all exist. Each call
     * builds a new adapter, and selectAnswer then repeats the adapter's exact match without regard
     * to case.
     */
    public void bindQuestion(Question surveyQuestion) {
        if (surveyQuestion != null && getHostActivity() != null && questionTextView != null) {
            if (surveyQuestion.getTitle() != null) {
                questionTextView.setText(surveyQuestion.getTitle());
            }
            ThemedMcqAdapter mcqAdapter2 = new ThemedMcqAdapter(getHostActivity(), surveyQuestion, this);
            adapter = mcqAdapter2;
            GridView gridView2 = gridView;
            if (gridView2 != null) {
                gridView2.setAdapter(mcqAdapter2);
            }
            this.adapter.selectAnswer(surveyQuestion.getAnswer());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.instabug_dialog_mcq_survey;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        questionTextView = (TextView) view.findViewById(R.id.instabug_text_view_question);
        gridView = (GridView) view.findViewById(R.id.instabug_survey_mcq_grid_view);
        refreshViews();
    }

    @Override
    public String getAnswer() {
        McqAdapter mcqAdapter = adapter;
        if (mcqAdapter != null && mcqAdapter.getSelectedAnswer() != null) {
            return adapter.getSelectedAnswer();
        }
        if (getContext() != null) {
            Toast.makeText(getContext(), getLocalizedString(R.string.instabug_str_error_survey_without_answer), 0).show();
            return null;
        }
        return null;
    }


    @ Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, so question and adapter
        // survive a rotation.
        setRetainInstance(true);
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);
        Question surveyQuestion = question;
        if (surveyQuestion != null) {
            bindQuestion(surveyQuestion);
        }
    }

    @Override
    public void onAnswerSelected(View answerView, String answer) {
        Question surveyQuestion = question;
        if (surveyQuestion == null) {
            return;
        }
        surveyQuestion.setAnswer(answer);
        QuestionCallback callback = questionCallback;
        if (callback != null) {
            callback.onQuestionAnswered(question);
        }
    }
}
