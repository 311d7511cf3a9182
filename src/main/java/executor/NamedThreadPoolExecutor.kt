/*
 * A ThreadPoolExecutor held at one worker thread, since core and maximum size are both 1. It wraps
 * every runnable it runs through wrapRunnable. After each task it can tell an optional
 * IdleListener that the pool is idle, passing the name set through setName. Both setters return
 * this, so they can be chained after construction.
 */
package executor

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class NamedThreadPoolExecutor @JvmOverloads constructor(
    identifier: String,
    keepAliveTime: Long = 60,
    unit: TimeUnit = TimeUnit.SECONDS,
    workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue(),
    threadFactory: ThreadFactory = PriorityThreadFactory(identifier, 10)
) : ThreadPoolExecutor(
    CORE_POOL_SIZE,
    MAXIMUM_POOL_SIZE,
    keepAliveTime,
    unit,
    workQueue,
    threadFactory
) {
    private var name: String? = null
    private var callback: IdleListener? = null

    /**
     * A null name is ignored and the earlier name is kept.
     */
    fun setName(name: String?): NamedThreadPoolExecutor {
        name?.let {
            this.name = it
        }
        return this
    }

    override fun afterExecute(runnable: Runnable?, e: Throwable?) {
        try {
            super.afterExecute(runnable, e)
            // Reports idle only when no other task is active (this worker still counts); the name passed may be null.
            if (getActiveCount() <= 1) {
                callback?.onIdle(name)
            }
        } catch (t: Throwable) {
            logThrowable(t)

            if (t is OutOfMemoryError) {
                handleOutOfMemory(t)
            }
        }

    }

    fun setCallback(callback: IdleListener?): NamedThreadPoolExecutor {
        this.callback = callback
        return this
    }

    override fun execute(runnable: Runnable) {
        super.execute(wrapRunnable(runnable))
    }

    companion object {
        const val CORE_POOL_SIZE = 1
        const val MAXIMUM_POOL_SIZE = 1
    }
}
