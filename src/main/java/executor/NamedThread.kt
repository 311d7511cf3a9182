package executor

/**
 * A thread named by its factory: the factory's prefix and its next number.
 */
class NamedThread(factory: NamedThreadFactory, runnable: Runnable) : Thread(runnable) {
    init {
        with(factory) { nameThread(factory.getPrefix()) }
    }
}
