/*
 * Receives the tapped view and its answer text from the adapter's click listeners.
 */
package survey.mcq;

import android.view.View;

public interface SurveyAnswerListener {
    void onAnswerSelected(View selectedView, String selectedAnswer);
}
