package app.velbevia;

import android.media.AudioManager;

import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.events.EventStore;
import com.dortelor.sdk.util.TimeUtil;

import app.executors.Scheduler;
import app.log2.SdkLogger;

/**
 * Base of the detectors that read calls from the audio mode: while started it hands the mode to
 * onCallState once a second; startCall and endCall report the call and keep the active flag.
 */
public abstract class CallDetectorBase extends BaseCallDetector {
    private static final long POLL_MS = 1000L;

    private final AudioManager audioManager;
    private final Scheduler scheduler;
    private final SdkLogger logger;
    private CallEventListener listener;
    private boolean started;
    boolean active;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            onCallState(audioManager.getMode());
            scheduler.postDelayed(POLL_MS, this);
        }
    };

    CallDetectorBase(AudioManager audioManager, Scheduler scheduler, EventStore eventStore, TimeUtil clock,
                     SdkLogger logger, BootEvent eventFactory) {
        super(clock, eventFactory, eventStore);
        this.audioManager = audioManager;
        this.scheduler = scheduler;
        this.logger = logger;
    }

    abstract void onCallState(int audioMode);

    abstract String getDetectorType();

    abstract String getComponentName();

    void startCall(long time) {
        active = true;
        report(time, (byte) 1);
    }

    void endCall(long time) {
        active = false;
        report(time, (byte) 0);
    }

    private void report(long time, byte state) {
        logger.debug("%s: %s call state %d", getComponentName(), getDetectorType(), state);
        if (listener != null) {
            listener.onCallEvent(time, state, getCallType());
        }
    }

    @Override
    public void setListener(CallEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isAvailable() {
        return audioManager != null;
    }

    @Override
    public synchronized boolean start() {
        if (!started) {
            started = true;
            scheduler.post(poll);
        }
        return true;
    }

    @Override
    public synchronized boolean stop() {
        scheduler.cancel(poll);
        started = false;
        return true;
    }

    @Override
    public boolean isStarted() {
        return started;
    }
}
