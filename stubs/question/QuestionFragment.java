// Stand-in for an internal of the in-app survey SDK (Instabug surveys), which no registry serves under this name: base of the one-question screens.
package question;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.LocaleUtils;
import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;

import survey.listener.QuestionListener;

/**
 * Base of the screens that show one survey question. Subclasses read the question from the
 * arguments and report answer changes to the response listener.
 */
public abstract class QuestionFragment extends Fragment {

    /** Above this many lines a question text that may shrink its container is cut short. */
    private static final int MAX_QUESTION_LINES = 3;

    protected Question question;
    protected Survey survey;
    protected TextView questionTextView;
    protected QuestionResponseListener responseListener;

    public void setResponseListener(QuestionResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void setQuestionListener(QuestionListener questionListener) {
        setResponseListener(questionListener);
    }

    public abstract String getAnswer();

    /** Hands a changed survey to the host; the base has no host to tell. */
    public void updateSurvey(Survey survey) {
    }

    /** Moves on after the question was answered; the base shows a single question only. */
    public void handleNext() {
    }

    protected abstract int getLayout();

    /** Looks up the views of the inflated layout; subclasses call it first. */
    protected void initViews(View root, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    /** The activity the screen is attached to, or null when detached. */
    @Nullable
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * When the container height may change ("should_change_container_height"), long question
     * texts are limited to a few lines.
     */
    protected void adjustLayout() {
        if (questionTextView == null || getArguments() == null) {
            return;
        }
        if (getArguments().getBoolean("should_change_container_height", false)) {
            questionTextView.setMaxLines(MAX_QUESTION_LINES);
            questionTextView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        }
    }

    /** A string in the SDK's locale rather than the device's. */
    protected String getLocalizedString(int resId) {
        return LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(getContext()), resId, getContext());
    }
}
