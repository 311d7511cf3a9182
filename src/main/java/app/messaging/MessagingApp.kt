package app.messaging

/**
 * Representation of an installed messaging application and its notification-access state.
 *
 * @property packageName Unique Android package identifier of the messaging application.
 * @property hasNotification Whether notification access is currently allowed for this package.
 */
data class MessagingApp(
    val packageName: String = "",
    val hasNotification: Boolean = false,
)
