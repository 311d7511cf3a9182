package com.dravinor.start;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Host stand-in for the device's TTS engine, shared by the start and the tests through
 * robolectric.properties. Robolectric's TextToSpeech reports start and done for spoken text only;
 * a phone's engine does the same for a silent utterance once its duration is over, and drops what
 * is still queued when stopped.
 */
@Implements(TextToSpeech.class)
public class ShadowEngineTextToSpeech extends ShadowTextToSpeech {

    private final Handler engine = new Handler(Looper.getMainLooper());

    @Implementation
    protected int playSilentUtterance(long durationInMs, int queueMode, String utteranceId) {
        if (queueMode == TextToSpeech.QUEUE_FLUSH) engine.removeCallbacksAndMessages(null);
        if (utteranceId == null) return TextToSpeech.SUCCESS;
        engine.post(() -> {
            UtteranceProgressListener listener = getUtteranceProgressListener();
            if (listener != null) listener.onStart(utteranceId);
        });
        engine.postDelayed(() -> {
            UtteranceProgressListener listener = getUtteranceProgressListener();
            if (listener != null) listener.onDone(utteranceId);
        }, durationInMs);
        return TextToSpeech.SUCCESS;
    }

    @Implementation
    @Override
    protected int stop() {
        engine.removeCallbacksAndMessages(null);
        return super.stop();
    }
}
