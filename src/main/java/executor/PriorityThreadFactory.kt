package executor

import android.os.Process

/**
 * Names its threads after identifier and runs each with the given Android thread priority
 * (for example 10, Process.THREAD_PRIORITY_BACKGROUND).
 */
class PriorityThreadFactory(identifier: String, private val priority: Int) : NamedThreadFactory(identifier) {

    override fun newThread(runnable: Runnable): Thread {
        return super.newThread {
            Process.setThreadPriority(priority)
            runnable.run()
        }
    }
}
