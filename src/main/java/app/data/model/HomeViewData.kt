/*
 * Bundles what a home screen shows into one snapshot: setup progress, favorite contacts, apps and
 * locations, counts of collected messages and events, and status flags.
 */
package app.data.model

import app.contact.MlContact
import app.messaging.MessagingApp
import com.dravinor.refactoring.core.data.models.MLLocation

/**
 * Only the setup counts and flags are var; the lists and counts are fixed once built, so changing
 * them needs copy().
 */
data class HomeViewData(
    var leftSetupStep: Int,
    var totalSetupStep: Int,
    val favoriteContacts: List<MlContact>,
    val navigationAppsPackages: List<String>,
    val favoriteLocations: List<MLLocation>,
    val messagingApps: List<MessagingApp>,
    val favMusicApps: List<String>,
    val collectedMessagesCount: Int,
    val collectedCalendarEventsCount: Int,
    var promptToRead: Boolean,
    var isPaused: Boolean,
    var isVcButtonVisible: Boolean = false,
    var isConnected: Boolean = false
)
