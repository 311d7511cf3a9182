package adapters

import app.messaging.MessagingApp

/**
 * Clicks in the favourite messaging apps grid: an app cell, or the trailing add cell.
 */
interface MessagingAppGridListener {
    fun onAppClick(index: Int, messagingApp: MessagingApp)

    fun onAddClick()
}
