/*
 * Tracks myspin audio focus per AudioType and turns SDK focus events into calls on two kinds of
 * callback. initialize registers a listener with the SDK and stores a FocusCallback that hears
 * about Close, Suspend and the reopening of the Main type. It must run before any other method,
 * because the SDK and the callback are unset until then. requestAndPlay asks the SDK for a type
 * and queues a FocusRequestCallback. The listener later answers that callback with onGained on
 * Open or onRejected on Reject, or failPendingRequests rejects it. Flags set by requestAndPlay,
 * release and the onFocusGained/onTransientLoss pair decide whether a reopened Main type counts as
 * a resume.
 */
package app.bosch;

import android.util.Log;

import com.bosch.myspin.serversdk.AudioFocusListener;
import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.bosch.myspin.serversdk.audiomanagement.AudioRequestResult;
import com.bosch.myspin.serversdk.audiomanagement.AudioStatus;
import com.bosch.myspin.serversdk.audiomanagement.AudioType;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class AudioFocusManager {

    public interface FocusCallback {

        void onClosed();

        void onSuspended();

        void onResume();
    }


    public interface FocusRequestCallback {

        void onGained();

        void onRejected();
    }

    private static final  String 				TAG 				= "ML_BOSCH_LOUD";


    private MySpinServerSDK 					sdk;

    private FocusCallback						callback;

    /**
     * Set when the SDK suspends focus. An Open for Main with no queued request then counts as a
     * resume.
     */
    private boolean 							suspendedByFocus;

    /**
     * While true, a resume of Main is accepted silently, without calling onResume.
     */
    private boolean								transientLoss;

    /**
     * Callbacks waiting for an answer, listed per type in request order. Several requests for one
     * type share one list, and the next Open or Reject for that type answers all of them.
     */
    private final HashMap<AudioType, List<FocusRequestCallback>> pendingRequests = new HashMap<>();

    /**
     * Types whose focus the SDK has opened and that have not yet been closed or released. release
     * and Close do nothing for types missing here.
     */
    private final HashSet<AudioType>			activeTypes 		= new HashSet<>();

    private AudioStatus							lastStatus			= AudioStatus.Undefined;




    public void initialize(MySpinServerSDK sdk, FocusCallback callback) {
        this.sdk = sdk;
        sdk.addAudioFocusListener(focusListener);
        this.callback = callback;
    }


    /**
     * Acts only on a false argument: every queued callback of every type gets onRejected and the
     * queue is emptied. With true the queue stays as it is.
     */
    public void failPendingRequests(boolean suspend) {
        if(!suspend) {
            for(AudioType type : pendingRequests.keySet()) {
                List<FocusRequestCallback> pending = pendingRequests.get(type);
                for(FocusRequestCallback request: pending) {
                    request.onRejected();
                }
            }
            pendingRequests.clear();
        }
    }


    private void addPendingRequest(AudioType type, FocusRequestCallback callback) {
        List<FocusRequestCallback> pending =  pendingRequests.get(type);
        if(pending == null) {
            pending = new ArrayList<>();
            pendingRequests.put(type, pending);
        }

        pending.add(callback);
    }

    public void onFocusGained() {
        Logger2.debug(TAG, "onFocusGain() called");
        transientLoss = false;
    }

    public void onTransientLoss() {
        Logger2.debug(TAG, "onTransientLoss() called");
        transientLoss = true;
    }

    /**
     * The type leaves activeTypes before the SDK is told, so it counts as released even if the SDK
     * call throws. Any exception is only logged.
     */
    public void release(AudioType type) {
        if (!activeTypes.contains(type)) {
            return;
        }

        Logger2.debug(TAG, "release() called with: type = [" + type + "]");
        try {

            if (type == AudioType.Main) {
                transientLoss = false;
            }

            activeTypes.remove(type);
            sdk.releaseAudioFocus(type);

        } catch (Exception e) {
            Logger2.warning(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * The callback is queued only if requestAudioFocus returns normally. If it throws
     * MySpinException, the callback gets onGained at once and nothing is queued. A request for
     * Main clears suspendedByFocus, so a suspension from before this request cannot later raise
     * onResume.
     */
    public void requestAndPlay(FocusRequestCallback callback, AudioType type) {

        Logger2.debug(TAG, "requestAndPlay() called with: type = [" + type + "]");
        if (type == AudioType.Main) {
            suspendedByFocus = false;
        }

        try {
            sdk.requestAudioFocus(type);
            addPendingRequest(type, callback);

        } catch(MySpinException e) {
            callback.onGained();
        }
    }

    private final AudioFocusListener focusListener = new AudioFocusListener() {


        @Override
        public void onAudioFocusChanged(AudioType audioType, AudioStatus audioStatus, AudioRequestResult audioRequestResult) {
            Logger2.debug(TAG, "onAudioFocusChanged() called with: audioType = [" + audioType + "], audioStatus = [" + audioStatus + "], audioRequestResult = [" + audioRequestResult + "]");
            lastStatus = audioStatus;

            // Close and Suspend go to the FocusCallback, Open and Reject answer queued requests,
            // and any other status is only logged.
            switch (audioStatus) {

                case Close:

                    if (!activeTypes.contains(audioType)) {
                        break;
                    }

                    callback.onClosed();
                    activeTypes.remove(audioType);

                    break;

                case Suspend:
                    suspendedByFocus = true;
                    callback.onSuspended();
                    break;

                case Open:
                    activeTypes.add(audioType);

                    // An Open that answers a queued request never counts as a resume, even when
                    // Main was suspended.
                    if(pendingRequests.containsKey(audioType)) {
                        List<FocusRequestCallback> pending = pendingRequests.get(audioType);
                        for(FocusRequestCallback request: pending) {
                            request.onGained();
                        }
                        pendingRequests.remove(audioType);
                    }
                    else if(audioType == AudioType.Main && suspendedByFocus) {
                        // This is Main reopening after a Suspend. The flag is cleared either way,
                        // but onResume is skipped while a transient loss is noted.
                        suspendedByFocus = false;

                        if(!transientLoss) {
                            callback.onResume();
                        }
                    }
                    break;

                case Reject:
                    if(pendingRequests.containsKey(audioType)) {
                        List<FocusRequestCallback> pending = pendingRequests.get(audioType);
                        for(FocusRequestCallback request: pending) {
                            request.onRejected();
                        }
                        pendingRequests.remove(audioType);
                    }
                    break;

                default:
                    Log.w(TAG, "onAudioFocusChanged() called with unknown audio status " + audioStatus);
                    break;
            }
        }
    };
}
