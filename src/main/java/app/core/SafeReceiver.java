/*
 * BroadcastReceiver base class that wraps each subclass's handleReceive with timing and error
 * handling. onReceive is final, so every broadcast goes through it. It times the handler, logs a
 * warning above 5 s and an error above 8 s, and logs any exception instead of rethrowing it.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Logger2;

import java.util.concurrent.RejectedExecutionException;

public abstract class SafeReceiver extends BroadcastReceiver {

    private boolean completed = false;

    public abstract void handleReceive(Context context, Intent intent);

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            Logger2.verbose("ML_ANR", "Broadcast Receiver is started: receiver = " + this);
            long startMs = System.currentTimeMillis();
            completed = false;

            try {
                handleReceive(context, intent);
                completed = true;

                long deltaMs = System.currentTimeMillis() - startMs;
                // Example: a 9000 ms handler logs the error, a 6000 ms one logs the warning, and a
                // 4000 ms one logs only the verbose line.
                if (deltaMs > 8000L) {
                    Logger2.error("ML_ANR", "ANR Warning Detected: receiver = " + this + ", delay = " + deltaMs);
                } else if (deltaMs > 5000L) {
                    Logger2.warning("ML_ANR", "ANR Optimize Required: receiver = " + this + ", delay = " + deltaMs);
                }
                Logger2.verbose("ML_ANR", "Broadcast Receiver's task is completed: receiver = " + this + ", delay = " + deltaMs);
            } catch (RejectedExecutionException e) {
                ErrorLogger.logError("ML_OPTIMIZE", e);
            }
        } catch (Exception e) {
            ErrorLogger.logMessage("ML_ANR", "onReceive: receiver = " + this + ", error = " + ErrorLogger.stackTraceOf(e));
        }
    }

}
