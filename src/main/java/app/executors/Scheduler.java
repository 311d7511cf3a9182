package app.executors;

import com.dortelor.sdk.threading.executors.TaskExecutor;

/**
 * Runs tasks on one background thread of its own, now or after a delay, and drops pending runs of
 * a task on cancel.
 */
public class Scheduler extends TaskExecutor {

    public Scheduler() {
        super("Scheduler");
    }

    public void post(Runnable task) {
        execute(task);
    }

    public void postDelayed(long delayMillis, Runnable task) {
        schedule(null, delayMillis, task);
    }
}
