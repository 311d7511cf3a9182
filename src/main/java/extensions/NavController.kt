/*
 * Navigates only when the action is valid from the current destination.
 */
package extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateSafely(action: NavDirections) {
    val currentDestination = this.currentDestination
    // When there is no current destination, or it has no action with this id, the call silently
    // does nothing. This avoids the exception navigate throws for an unknown action, for example
    // on a second quick tap after the destination has changed.
    if (currentDestination != null) {
        val currentNode = currentDestination.getAction(action.actionId)
        if (currentNode != null) {
            this.navigate(action)
        }
    }
}
