package executor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base thread factory that keeps a name prefix and a counter used to number the threads it names.
 */
abstract class NamedThreadFactory @JvmOverloads constructor(private val prefix: String, start: Int = 0) : ThreadFactory {

    private val counter: AtomicInteger = AtomicInteger(start)

    fun getPrefix(): String {
        return prefix
    }

    /**
     * Atomically adds i and returns the new value, so with start 0 the first named thread gets 1.
     */
    fun increment(i: Int = 1): Int {
        return counter.addAndGet(i)
    }

    fun Thread.nameThread(name: String?): Thread {
        // The number comes from the shared counter of this factory.
        this.name = ThreadNameFormatter.format(name, increment())
        return this
    }

    override fun newThread(runnable: Runnable): Thread {
        return NamedThread(this, runnable)
    }

}
