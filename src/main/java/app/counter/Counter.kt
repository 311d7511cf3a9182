package app.counter

/**
 * A stored integer that is read and written in separate calls.
 */
interface Counter {
    fun get(): Int

    fun set(value: Int)
}
