package app.velbevia;

import android.telephony.TelephonyManager;

import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.events.EventStore;
import com.dortelor.sdk.util.TimeUtil;

import app.log2.SdkLogger;

/**
 * Base of the detectors that hear mobile calls from the telephony service: subclasses register and
 * remove their system listener and hand each call-state change to handleCallState, which reports
 * off-hook as an active call (state 1) and idle as its end (state 0).
 */
public abstract class AnalyticsLogger extends BaseCallDetector {
    private final SdkLogger logger;
    private final TimeUtil clock;
    private final TelephonyManager telephonyManager;
    private CallEventListener listener;
    private boolean started;

    AnalyticsLogger(SdkLogger logger, BootEvent eventFactory, EventStore eventConfig, TimeUtil clock,
                    TelephonyManager telephonyManager) {
        super(clock, eventFactory, eventConfig);
        this.logger = logger;
        this.clock = clock;
        this.telephonyManager = telephonyManager;
    }

    abstract void startListening();

    abstract void stopListening();

    void handleCallState(int callState) {
        Byte state = toState(callState);
        logger.debug("Telephony call state %d", callState);
        if (state != null && listener != null) {
            listener.onCallEvent(clock.now(), state, getCallType());
        }
    }

    private static Byte toState(int callState) {
        if (callState == TelephonyManager.CALL_STATE_OFFHOOK) return 1;
        if (callState == TelephonyManager.CALL_STATE_IDLE) return 0;
        return null;
    }

    @Override
    public void setListener(CallEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean start() {
        if (!started && isAvailable()) {
            startListening();
            started = true;
        }
        return started;
    }

    @Override
    public boolean stop() {
        if (started) {
            stopListening();
            started = false;
        }
        return true;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    /** Null without the phone-state permission or while the phone rings. */
    @Override
    public Byte getCallState() {
        try {
            return toState(telephonyManager.getCallState());
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    byte getCallType() {
        return 1;
    }
}
