package executor

import android.util.Log

private const val TAG = "Executor"

/**
 * Logs a failure raised by a task or by the executor's own hooks.
 */
fun logThrowable(t: Throwable) {
    Log.e(TAG, "Task failed: " + t.message, t)
}

/**
 * Reports a task that ran out of memory; the worker thread is kept.
 */
fun handleOutOfMemory(error: OutOfMemoryError) {
    Log.e(TAG, "Task ran out of memory", error)
}

/**
 * Wraps a task so that what it throws is logged instead of ending the worker thread.
 */
fun wrapRunnable(runnable: Runnable): Runnable = Runnable {
    try {
        runnable.run()
    } catch (t: Throwable) {
        logThrowable(t)
        if (t is OutOfMemoryError) {
            handleOutOfMemory(t)
        }
    }
}
