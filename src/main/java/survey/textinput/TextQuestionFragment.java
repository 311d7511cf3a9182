/*
 * A survey question with a free-text answer. The question travels in the fragment arguments and is
 * read in onCreate; once the view exists, bindQuestion sets the title, the hint and any saved
 * answer. The fragment watches its own answer field, but the watcher is attached 200 ms later
 * through a posted task, so the prefilled text written just afterwards does not reach
 * afterTextChanged. Each later edit stores the text on the question and notifies the response
 * listener. onDestroyView detaches the watcher and cancels a task that is still pending.
 */
package survey.textinput;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.instabug.survey.R;
import com.instabug.survey.models.Question;

import com.instabug.library.util.KeyboardUtils;

import question.QuestionFragment;
import question.QuestionResponseListener;

public abstract class TextQuestionFragment extends QuestionFragment implements TextWatcher {

    protected EditText answerInput;
    private Runnable pendingFocus;

    private void prefillAnswer(Question question) {
        // Null or empty saved answers are skipped, as is the case where the input view was not
        // found.
        if (question.getAnswer() == null || question.getAnswer().isEmpty() || answerInput == null) return;

        answerInput.setText(question.getAnswer());
    }

    public static TextQuestionFragment newInstance(boolean shouldChangeContainerHeight, Question question,
                                                   QuestionResponseListener questionResponseListener){
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        bundle.putBoolean("should_change_container_height", shouldChangeContainerHeight);

        // The returned instance is always the dialog subclass, configured through the arguments
        // bundle and the listener.
        TextQuestionFragment fragment = new TextQuestionDialogFragment();
        fragment.setArguments(bundle);
        fragment.setResponseListener(questionResponseListener);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.instabug_dialog_text_survey;
    }


    @Override
    protected void initViews(View rootView, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        //find views with ids
        questionTextView = rootView.findViewById(R.id.instabug_text_view_question);
        answerInput = rootView.findViewById(R.id.instabug_edit_text_answer);
        if (answerInput != null) {
            //set answer view height
            answerInput.getLayoutParams().height = getResources().getDimensionPixelSize
                    (R.dimen.question_answer_text_height);
            ((RelativeLayout.LayoutParams) answerInput.getLayoutParams()).bottomMargin = 10;
            adjustLayout();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made before a question is loaded are not recorded.
        if (question == null) return;
        question.setAnswer(s.toString());
        if (responseListener != null) {
            responseListener.onAnswerChanged(question);
        }
    }

    protected String transformAnswer(String answer) {
        return answer;
    }

    @Override
    public String getAnswer() {
        // Whitespace-only input yields null; otherwise the untrimmed text is returned, so "  "
        // gives null while " hi " gives " hi ".
        return answerInput != null ? answerInput.getText().toString().trim().equals("") ? null : answerInput.getText().toString() : null;
    }

    public void requestAnswerFocus(){
        // Focus and keyboard need both a host activity and the input view, otherwise nothing
        // happens.
        if(getHostActivity() != null && answerInput != null) {
            answerInput.requestFocus();
            KeyboardUtils.showKeyboard(getHostActivity(), answerInput);
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its question and listener when the activity is recreated for
        // a configuration change.
        setRetainInstance(true);
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onDestroy() {
        //drop the listener reference
        responseListener = null;
        super.onDestroy();
    }

    // detach the text watcher and cancel the delayed task
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (answerInput != null) {
            answerInput.removeTextChangedListener(this);
            // Removing the callback cancels the watcher task if its 200 ms delay has not elapsed
            // yet.
            if (pendingFocus != null) {
                answerInput.removeCallbacks(pendingFocus);
                pendingFocus = null;
                answerInput = null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //make root focusable in touch mode
        view.setFocusableInTouchMode(true);

        // On a first creation or a retained instance, the question read from the arguments is
        // bound as soon as the view exists.
        if (question != null) {
            bindQuestion(question);
        }
    }

    public void bindQuestion(Question question) {
        // If Any View is not inflated yet !
        if (questionTextView == null || answerInput == null) {
            // Returning early leaves the title, hint and answer unset until a later call finds
            // both views.
            return;
        }

        String questionText = null;
        if (question.getTitle() != null) {
            // The title passes through transformAnswer, which returns it unchanged here;
            // subclasses can override it to alter the displayed text.
            questionText = transformAnswer(question.getTitle());
        }

        if (questionText != null) {
            questionTextView.setText(questionText);
        }

        answerInput.setHint(getLocalizedString(R.string.instabug_str_hint_enter_your_answer));

        //attach the text watcher after a short delay
        answerInput.postDelayed(
                pendingFocus = new AddTextWatcherTask(this, answerInput),
                200
        );

        // Runs after the watcher task is posted but before it fires, so setting the saved text
        // does not rewrite the question's answer or notify the listener.
        prefillAnswer(question);
    }
}
