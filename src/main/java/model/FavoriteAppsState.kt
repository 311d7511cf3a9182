package model

/**
 * The user's favourite apps as the shortcut settings show them: music apps, the primary and
 * secondary navigation app, and other (messaging) apps.
 */
data class FavoriteAppsState(
    val musicApps: List<String>,
    val navigationApps: List<String>,
    val otherApps: List<String>,
)
