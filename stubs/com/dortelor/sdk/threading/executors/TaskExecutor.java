/* Stand-in for the telematics SDK's com.dortelor.sdk.threading.executors.TaskExecutor: runs named tasks on one background thread. */
package com.dortelor.sdk.threading.executors;

import android.os.Handler;
import android.os.HandlerThread;

public class TaskExecutor {

    private final Handler handler;

    public TaskExecutor() {
        this("TaskExecutor");
    }

    public TaskExecutor(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void execute(Runnable task) {
        handler.post(task);
    }

    public void schedule(String name, long delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }

    public void cancel(Runnable task) {
        handler.removeCallbacks(task);
    }
}
