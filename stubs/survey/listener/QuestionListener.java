// Stand-in for an internal of the in-app survey SDK (Instabug surveys), which no registry serves under this name: listener of a question screen.
package survey.listener;

import question.QuestionResponseListener;

/**
 * Listener of a survey question screen; it hears the same answer changes as a
 * QuestionResponseListener.
 */
public interface QuestionListener extends QuestionResponseListener {
}
