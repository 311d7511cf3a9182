/*
 * Reads the four favorite-app settings on IO threads and combines them into one FavoriteAppsState.
 * The navigation list always has two entries, primary first and then secondary.
 */
package com.dravinor.refactoring.features.settings.favorites.data

import app.preferences.SettingsComponent
import model.FavoriteAppsState
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class SettingsFavoritesRepoImpl(
    private val sp: SettingsComponent,
) : SettingsFavoritesDataSource {

    override suspend fun loadFavorites(): FavoriteAppsState = withContext(Dispatchers.IO) {
        val navigationAppOne = GlobalScope.async(Dispatchers.IO) { sp.getUserSettings().getFavoriteNavigationAppPackage() }
        val navigationAppTwo = GlobalScope.async(Dispatchers.IO) { sp.getUserSettings().getSecondaryNavigationAppPackage() }
        // Both navigation reads are awaited before the other and music reads start. The list order
        // stays [primary, secondary] whichever read finishes first.
        val navigationApps = listOf(navigationAppOne.await(), navigationAppTwo.await())
        val otherApps = GlobalScope.async(Dispatchers.IO) { sp.getUserSettings().getFavoriteOtherAppsPackage() }
        val musicApps = GlobalScope.async(Dispatchers.IO) { sp.getUserSettings().getFavoriteMusicAppsPackage() }

        // The awaits suspend until both list reads finish, and an exception from any read
        // propagates out of loadFavorites.
        FavoriteAppsState(
            musicApps = musicApps.await(),
            navigationApps = navigationApps,
            otherApps = otherApps.await()
        )
    }
}
