/*
 * Coordinates three call detectors and turns their reports into call events and repeated
 * CALL_ACTIVE messages. On CALL_DETECTOR_START it resumes the notices if the store shows an
 * ongoing call, optionally stops every detector, then starts one secondary detector (telephony
 * before audio) and the primary one. CALL_DETECTOR_STOP and the killswitch cancel the notices and
 * stop all three. Detectors report through onCallEvent, which posts a built call event and starts
 * or cancels the shared timer, which keeps re-sending its latest byte with a 5000 delay while
 * running.
 */
package app.velbevia;

import android.annotation.SuppressLint;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.events.ControlMessage;
import com.dortelor.sdk.events.ControlMessageHandler;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventScope;
import com.dortelor.sdk.events.EventStore;
import com.dortelor.sdk.util.ByteUtil;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

import app.events.CallEvent;
import app.events.Event;
import app.executors.Scheduler;
import app.modules.EventModule;

public class CallStateDetector implements EventModule, CallEventListener {
    private final EventBus eventBus;
    private final Scheduler scheduler;
    private final BootEvent eventFactory;
    private final CallDetector primaryDetector;
    private final CallDetector telephonyDetector;
    private final CallDetector audioDetector;
    private final EventStore eventStore;
    private final TimeUtil clock;
    private final EventScope callConfig;
    private final CallActiveTimer callActiveTimer;

    /**
     * Registering this object with all three detectors routes every report into onCallEvent.
     */
    public CallStateDetector(
            BootEvent eventFactory,
            EventBus eventBus,
            SpeechSegment primaryDetector,
            AnalyticsLogger telephonyDetector,
            Scheduler scheduler,
            AudioCallDetector audioDetector,
            EventStore eventStore,
            TimeUtil clock,
            EventScope callConfig) {
        this.eventBus = eventBus;
        this.scheduler = scheduler;
        this.eventFactory = eventFactory;
        this.primaryDetector = primaryDetector;
        this.telephonyDetector = telephonyDetector;
        this.audioDetector = audioDetector;
        this.eventStore = eventStore;
        this.clock = clock;
        this.callConfig = callConfig;
        primaryDetector.setListener(this);
        telephonyDetector.setListener(this);
        audioDetector.setListener(this);
        callActiveTimer = new CallActiveTimer();
    }

    /**
     * Repeating notifier whose methods all synchronize on the timer: begin stores a byte and
     * starts the loop only when not already running, and cancel drops the pending post and clears
     * running.
     */
    private class CallActiveTimer {
        private byte callState;
        private boolean running;

        private final Runnable activeNotifier = new Runnable() {
            @Override
            public void run() {
                // After sending, it re-arms itself only while running is set, so a cancel during a
                // run also stops the loop.
                eventBus.send(ControlMessage.CALL_ACTIVE, callState);
                scheduleActiveNotice();
            }
        };

        private synchronized void scheduleActiveNotice() {
            if (running) {
                scheduler.postDelayed(5000L, activeNotifier);
            }
        }

        /**
         * A repeated begin while running only replaces the byte sent by the next notice and posts
         * nothing new.
         */
        private synchronized void begin(byte state) {
            callState = state;

            if (!running) {
                running = true;
                scheduler.post(activeNotifier);
            }
        }

        private synchronized void cancel() {
            scheduler.cancel(activeNotifier);
            running = false;
        }
    }

    /**
     * Merges the audio and primary detectors' states through ByteUtil.merge; the telephony
     * detector is not consulted.
     */
    private Byte getCallState() {
        return ByteUtil.merge(audioDetector.getCallState(), primaryDetector.getCallState());
    }

    /**
     * State 1 starts or refreshes the notices with the call type as the sent byte; any other state
     * stops them.
     */
    private void updateCallState(byte state, byte callType) {
        if (state == 1) {
            callActiveTimer.begin(callType);
        } else {
            callActiveTimer.cancel();
        }
    }

    /**
     * Notices resume only when the newest stored call event is active and the merged live state is
     * non-null.
     */
    private void reportCurrentState() {
        if (hasActiveCall()) {
            Byte state = getCallState();
            if (state != null) {
                callActiveTimer.begin(state);
            }
        }
    }

    /**
     * The reset path here only stops detectors and leaves the timer running; only reset cancels
     * it.
     */
    private void startDetectors(boolean resetFirst) {
        reportCurrentState();
        if (resetFirst) {
            stopSecondaryDetectors();
            stopPrimaryDetector();
        }

        startSecondaryDetector();
        startPrimaryDetector();
    }

    private void startPrimaryDetector() {
        if (primaryDetector.isAvailable()) {
            primaryDetector.start();
        }
    }

    /**
     * Starts at most one secondary detector, and none if either already runs.
     */
    private void startSecondaryDetector() {
        if (!(telephonyDetector.isStarted() || audioDetector.isStarted())) {
            if (telephonyDetector.isAvailable()) {
                telephonyDetector.start();
            } else if (audioDetector.isAvailable()) {
                audioDetector.start();
            }
        }
    }

    /**
     * Cancels the notices first, then stops every detector whether or not it was started.
     */
    private void reset() {
        callActiveTimer.cancel();
        stopSecondaryDetectors();
        stopPrimaryDetector();
    }

    private void stopSecondaryDetectors() {
        telephonyDetector.stop();
        audioDetector.stop();
    }

    private void stopPrimaryDetector() {
        primaryDetector.stop();
    }

    /**
     * No match, an unresolvable record or a missing call event all count as no active call.
     */
    private boolean hasActiveCall() {
        Optional<EventStore.EventMatch> callMatch = eventStore.findLatest(
                CallEvent.class, clock.now(), true);

        if (!callMatch.isPresent()) {
            return false;
        }

        Event callEvent = callMatch.get().resolve(callConfig);
        if (callEvent == null) {
            return false;
        }

        CallEvent call = callEvent.eventProperty.callEvent;
        return call != null && call.callState == 1;
    }

    /**
     * The event is posted first, then the timer is started or stopped from the same state.
     */
    @Override
    public void onCallEvent(long callTime, byte state, byte type) {
        Event.EventBuilder eventBuilder = eventFactory.createCallEvent(state, type, callTime);
        eventBus.post(eventBuilder);
        updateCallState(state, type);
    }

    /**
     * Telephony requirements overwrite primary ones on duplicate keys, and the audio detector's
     * are not included; both returning null gives an empty map.
     */
    @Override
    public Map<Class<? extends Struct>, Long> getRequiredEvents() {
        Map<Class<? extends Struct>, Long> requiredEvents = new HashMap<>();
        Map<Class<? extends Struct>, Long> mainReqs = primaryDetector.getRequiredEvents();
        Map<Class<? extends Struct>, Long> secReqs = telephonyDetector.getRequiredEvents();

        if (mainReqs != null) {
            requiredEvents.putAll(mainReqs);
        }

        if (secReqs != null) {
            requiredEvents.putAll(secReqs);
        }

        return requiredEvents;
    }

    @Override
    public void onKillswitchActivated() {
        reset();
    }

    @Override
    public void subscribe() {
        ControlMessageHandler handler = new ControlMessageHandler(scheduler, "CallStateDetector") {
            @Override
            @SuppressLint("SwitchIntDef")
            public void onControlMessage(ControlMessage controlMessage, Object o) {
                if (controlMessage == ControlMessage.CALL_DETECTOR_START) {
                    // Any payload other than Boolean true, including null, starts without a reset.
                    boolean resetFirst = (o instanceof Boolean && (boolean)o);
                    startDetectors(resetFirst);
                } else if (controlMessage == ControlMessage.CALL_DETECTOR_STOP) {
                    reset();
                }
            }
        };

        // The same handler serves both messages.
        eventBus.register(ControlMessage.CALL_DETECTOR_START, handler);
        eventBus.register(ControlMessage.CALL_DETECTOR_STOP, handler);
    }

}
