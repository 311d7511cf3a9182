package speech;

import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.RecognitionListener;

/**
 * PocketSphinx listener for a keyphrase search: the recogniser's final result is the detected
 * keyphrase.
 */
public interface RecognitionListener2 extends RecognitionListener {

    void onKeyphraseDetected(Hypothesis hypothesis);

    @Override
    default void onResult(Hypothesis hypothesis) {
        onKeyphraseDetected(hypothesis);
    }
}
