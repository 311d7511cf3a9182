/* Stand-in for the telematics SDK's com.dortelor.sdk.SdkBroadcastReceiver: base of the SDK's manifest receivers. */
package com.dortelor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * onReceive filters the intent (accept, then shouldHandle) and hands it to handleIntent. The
 * subclasses override the hook under one of its names: handleIntent, onBroadcastReceived or
 * onIntentReceived (each default passes on to the next), and name themselves through getTag or
 * getReceiverName.
 */
public abstract class SdkBroadcastReceiver extends BroadcastReceiver {

    /** Writes the receiver's lines to the log under its tag. */
    public interface ReceiverLogger {
        void log(String message);
    }

    /** Told about each broadcast a receiver reports. */
    public interface BroadcastListener {
        void onBroadcast(String message);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || !accept(intent) || !shouldHandle(intent)) {
            return;
        }
        try {
            handleIntent(context, intent);
        } catch (RuntimeException e) {
            Log.e(getTag(), "Failed to handle " + intent.getAction(), e);
        }
    }

    protected boolean accept(Intent intent) {
        return true;
    }

    protected boolean shouldHandle(Intent intent) {
        return true;
    }

    public void handleIntent(Context context, Intent intent) {
        onBroadcastReceived(context, intent);
    }

    public void onBroadcastReceived(Context context, Intent intent) {
        onIntentReceived(context, intent);
    }

    public void onIntentReceived(Context context, Intent intent) {
    }

    public String getReceiverName() {
        return getClass().getSimpleName();
    }

    public String getTag() {
        return getReceiverName();
    }

    protected ReceiverLogger getLogger(Context context) {
        final String tag = getTag();
        return new ReceiverLogger() {
            @Override
            public void log(String message) {
                Log.i(tag, message);
            }
        };
    }

    protected BroadcastListener getListener(Context context) {
        final String tag = getTag();
        return new BroadcastListener() {
            @Override
            public void onBroadcast(String message) {
                Log.i(tag, message);
            }
        };
    }
}
