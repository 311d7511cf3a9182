/*
 * Detects calls from the audio mode, counting a call as ongoing while AudioManager reports
 * MODE_IN_CALL. onCallState compares each reported mode with the inherited active flag and calls
 * startCall or endCall with the current time only when the two disagree. Calls from this detector
 * carry type 1 and the "mobile" detector type.
 */
package app.velbevia;

import android.media.AudioManager;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.events.EventStore;
import com.dortelor.sdk.util.TimeUtil;

import app.executors.Scheduler;
import app.log2.SdkLogger;

@InjectUsing(componentName = "MobileCallDetector")
public class AudioCallDetector extends CallDetectorBase {
    private final TimeUtil clock;
    private final AudioManager audioManager;

    public AudioCallDetector(
            AudioManager audioManager,
            Scheduler scheduler,
            EventStore eventStore,
            TimeUtil clock,
            SdkLogger logger,
            BootEvent eventFactory) {
        super(audioManager, scheduler, eventStore, clock, logger, eventFactory);
        this.clock = clock;
        this.audioManager = audioManager;
    }

    @Override
    public Byte getCallState() {
        // Any mode other than MODE_IN_CALL yields null rather than 0.
        return (audioManager.getMode() == AudioManager.MODE_IN_CALL)
            ? (byte) 1 : null;
    }

    @Override
    byte getCallType() {
        return 1;
    }

    @Override
    void onCallState(int audioMode) {
        // Example: MODE_IN_CALL while inactive starts a call, a second MODE_IN_CALL does nothing,
        // and MODE_NORMAL afterwards ends it.
        if (active && (audioMode != AudioManager.MODE_IN_CALL)) {
            endCall(clock.now());
        } else if (!active && (audioMode == AudioManager.MODE_IN_CALL)) {
            startCall(clock.now());
        }
    }

    @Override
    String getDetectorType() {
        return "mobile";
    }

    @Override
    String getComponentName() {
        return "MobileCallDetector";
    }
}
