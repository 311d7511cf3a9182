/*
 * Runs a Callable on a shared pool of five threads and hands its result to a ResultCallback on the
 * main thread. execute queues runTask, which lowers the thread's priority, computes the value,
 * then posts deliverResult to a Handler bound to the main Looper.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import app.core.ErrorLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundTaskRunner {

    public interface ResultCallback<R> {
        void onResult(R result);
    }

    private final Executor executor = Executors.newFixedThreadPool(5);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void deliverResult(ResultCallback callback, Object result) {
        callback.onResult(result);
    }

    private void runTask(Callable task, ResultCallback callback) {
        try {
            // This applies to the pool thread itself, so the lowered priority stays in place for
            // every later task run on that thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            final Object result = task.call();
            mainHandler.post(() -> {
                deliverResult(callback, result);
            });
        } catch (Exception e) {
            // When call() throws, the error is logged and nothing is posted, so the callback never
            // runs for that job.
            ErrorLogger.logError("ML_CRASH", e);
        }
    }

    public <R> void execute(Callable<R> job, ResultCallback<R> callback) {
        executor.execute(() -> runTask(job, callback));
    }
}
