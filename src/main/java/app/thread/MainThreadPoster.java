/*
 * Runs tasks on the main thread through one shared LooperHandler. Some variants post only when the
 * SDK init state reports running or ready, and otherwise drop the task silently.
 */
package app.thread;

import android.os.Looper;

import com.dortelor.sdk.init.SdkInitState;

public class MainThreadPoster {

    private static LooperHandler mainHandler = new LooperHandler("main", Looper.getMainLooper());

    public static void postDelayed(long delayMs, Runnable task) {
        // A zero or negative delay posts for immediate running.
        if (delayMs > 0) {
            mainHandler.postDelayed(task, delayMs);
        } else {
            mainHandler.post(task);
        }
    }

    public static void postNow(Runnable task) {
        postDelayed(0, task);
    }

    public static void postDelayedWhenInitialized(long delayMs, Runnable task) {
        if (SdkInitState.getInstance().isRunning()) {
            postDelayed(delayMs, task);
        }
    }

    public static void postWhenInitialized(Runnable task) {
        if (SdkInitState.getInstance().isReady()) {
            postDelayed(0, task);
        }
    }

    public static void postWhenReady(Runnable task) {
        // This goes through the isRunning check, while postWhenInitialized checks isReady.
        postDelayedWhenInitialized(0, task);
    }
}
