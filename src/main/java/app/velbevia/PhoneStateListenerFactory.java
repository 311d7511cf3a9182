/*
 * Wraps a CallStateCallback in a PhoneStateListener that forwards each onCallStateChanged call
 * unchanged, so callers get call changes without subclassing the listener.
 */
package app.velbevia;

import android.telephony.PhoneStateListener;

public class PhoneStateListenerFactory {

    public interface CallStateCallback {
        void onCallStateChanged2(int callSt, String number);
    }

    public PhoneStateListener createListener(final CallStateCallback stateCallback) {
        return new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int callSt, String number) {
                // PhoneStateListener's own field 'callback' would hide a parameter of that name
                stateCallback.onCallStateChanged2(callSt, number);
            }
        };
    }
}
