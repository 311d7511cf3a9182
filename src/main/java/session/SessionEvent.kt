package session

/**
 * A session lifecycle event, stamped with the wall-clock time in microseconds and the monotonic
 * time in nanoseconds at which it happened.
 */
open class SessionEvent(
    val microTime: Long,
    val nanoTime: Long
)
