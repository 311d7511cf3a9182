package executor

/**
 * Shared single-thread executor for short tasks, run one at a time in order.
 */
object TaskExecutor {
    private val executor: NamedThreadPoolExecutor by lazy {
        NamedThreadPoolExecutor("task-executor").setName("task-executor")
    }

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
