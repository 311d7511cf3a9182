// Stand-in for an internal of the in-app survey SDK (Instabug surveys), which no registry serves under this name: listener of answer changes.
package question;

import com.instabug.survey.models.Question;

/**
 * Told each time the user changes the answer of the question a QuestionFragment shows.
 */
public interface QuestionResponseListener {
    void onAnswerChanged(Question question);
}
