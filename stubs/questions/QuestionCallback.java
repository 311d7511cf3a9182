// Stand-in for an internal of the in-app survey SDK (Instabug surveys), which no registry serves under this name: told when an answer is picked.
package questions;

import com.instabug.survey.models.Question;

/**
 * Told when the user picks an answer on a BaseQuestionFragment.
 */
public interface QuestionCallback {
    void onQuestionAnswered(Question question);
}
