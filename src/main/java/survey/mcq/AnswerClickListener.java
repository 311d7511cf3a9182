/*
 * Handles a tap on one answer row by first updating the adapter's selection and then passing the
 * row's answer text to the adapter's listener.
 */
package survey.mcq;

import android.view.View;

class AnswerClickListener implements View.OnClickListener {
    final McqAdapter adapter;
    final int position;
    final String answer;

    AnswerClickListener(McqAdapter adapter, int position, String answer) {
        this.adapter = adapter;
        this.position = position;
        this.answer = answer;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        adapter.selectPosition(this.position);
        adapter.listener.onAnswerSelected(view, this.answer);
    }
}
