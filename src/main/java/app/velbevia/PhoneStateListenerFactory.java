package app.velbevia;

import android.telephony.PhoneStateListener;

/**
 * Adapts the framework's PhoneStateListener to a plain callback. It passes the state and number
 * through unchanged.
 */
public class PhoneStateListenerFactory {

    public interface CallStateCallback {
        void onCallStateChanged2(int callSt, String number);
    }

    public PhoneStateListener createListener(final CallStateCallback callback) {
        return new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int callSt, String number) {
                callback.onCallStateChanged2(callSt, number);
            }
        };
    }
}
