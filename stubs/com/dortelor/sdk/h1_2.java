/*
 * Stand-in for the telematics SDK's receiver base under its shrunk name h1_2, which no registry
 * serves: onReceive hands each broadcast to e(context, intent); b(context) gives the receiver's
 * logger, whose i(message) writes an info line.
 */
package com.dortelor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class h1_2 extends BroadcastReceiver {

    /** The receiver's logger. */
    public final class ReceiverLog {
        public void i(String message) {
            Log.i(h1_2.this.getClass().getSimpleName(), message);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        e(context, intent);
    }

    public abstract void e(Context context, Intent intent);

    protected ReceiverLog b(Context context) {
        return new ReceiverLog();
    }
}
