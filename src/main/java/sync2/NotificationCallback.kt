package sync2

/** Told once notification access has been granted to the app. */
fun interface NotificationCallback {
    fun onGranted()
}
