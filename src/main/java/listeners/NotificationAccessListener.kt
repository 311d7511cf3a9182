package listeners

import sync2.NotificationCallback

/** Permission-screen name of NotificationCallback: access granted means accepted. */
interface NotificationAccessListener : NotificationCallback {
    fun onAccepted()

    override fun onGranted() = onAccepted()
}
