package state

/**
 * Tells whether the app is currently in the background.
 */
fun interface BackgroundStateProvider {
    fun isInBackground(): Boolean
}
