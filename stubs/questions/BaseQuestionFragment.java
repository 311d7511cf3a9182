// Stand-in for an internal of the in-app survey SDK (Instabug surveys), which no registry serves under this name: question screen with a pick callback.
package questions;

import question.QuestionFragment;

/**
 * A question screen that reports a picked answer through a QuestionCallback.
 */
public abstract class BaseQuestionFragment extends QuestionFragment {

    protected QuestionCallback questionCallback;

    public void setQuestionCallback(QuestionCallback questionCallback) {
        this.questionCallback = questionCallback;
    }

    /** Re-applies the layout rules after the views were looked up. */
    protected void refreshViews() {
        adjustLayout();
    }
}
