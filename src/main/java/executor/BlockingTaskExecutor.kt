/*
 * Runs a ValueTask on the one-worker pool inherited from NamedThreadPoolExecutor and blocks the
 * caller until it ends. Failures inside the task are logged by runSafely and turned into null, so
 * submitAndGet returns the value or null.
 */
package executor

import task.ValueTask
import java.util.concurrent.Callable
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

open class BlockingTaskExecutor @JvmOverloads constructor(
    identifier: String,
    keepAliveTime: Long = 60,
    unit: TimeUnit = TimeUnit.SECONDS,
    workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>(),
    threadFactory: ThreadFactory = PriorityThreadFactory(identifier, 10)
) : NamedThreadPoolExecutor(
    identifier,
    keepAliveTime,
    unit,
    workQueue,
    threadFactory
) {

    /**
     * Pushes the task to this executor, and waits for the result.
     *
     * @return task result or null if an error occured
     */
    fun <T> submitAndGet(task: ValueTask<T>?): T? {
        var result: T? = null
        try {
            // submit() hands the callable to execute(), so it is also wrapped by wrapRunnable;
            // get() blocks until the worker finishes.
            result = this.submit(Callable {
                runSafely(
                    task
                )
            }).get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            // Restores the interrupt flag that the exception cleared; null is returned.
            Thread.currentThread().interrupt()
        }

        return result
    }

    companion object {
        /**
         * A null task yields null; any Throwable, errors included, is logged and yields null.
         */
        private fun <T> runSafely(task: ValueTask<T>?): T? {
            try {
                return task?.run()
            } catch (t: Throwable) {
                logThrowable(t)

                if (t is OutOfMemoryError) {
                    handleOutOfMemory(t)
                }

                return null;
            }

        }
    }
}
