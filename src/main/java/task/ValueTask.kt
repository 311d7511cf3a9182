package task

/**
 * A unit of work that returns a value.
 */
fun interface ValueTask<T> {
    fun run(): T
}
