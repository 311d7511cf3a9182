package survey.textinput;

import android.widget.EditText;

/**
 * A deferred task that, when run, registers the question fragment as a text watcher on its answer
 * field; bindQuestion posts it with a delay.
 */
class AddTextWatcherTask implements Runnable {

    final TextQuestionFragment watcher;
    final EditText editText;

    AddTextWatcherTask(TextQuestionFragment watcher, EditText editText) {
        this.watcher = watcher;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.addTextChangedListener(watcher);
    }

}
