package executor

/**
 * Told when an executor has no active task left; name is the executor's name, possibly null.
 */
fun interface IdleListener {
    fun onIdle(name: String?)
}
