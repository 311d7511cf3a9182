package app.executors;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs tasks on one background thread of its own, now or after a delay, and drops pending runs of
 * a task on cancel.
 */
public class Scheduler {

    private final Handler handler;

    public Scheduler() {
        HandlerThread thread = new HandlerThread("Scheduler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(long delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }

    public void cancel(Runnable task) {
        handler.removeCallbacks(task);
    }
}
