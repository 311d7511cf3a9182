package com.dravinor.refactoring.features.settings.favorites.data

import app.preferences.SettingsComponent
import model.FavoriteAppsState
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.c1_2
import kotlinx.coroutines.q0_2

class SettingsFavoritesRepoImpl(
    private val sp: SettingsComponent,
) : SettingsFavoritesDataSource {

    override suspend fun getLayoutData(): FavoriteAppsState = withContext(q0_2.b()) {
        val navigationAppOne = c1_2.async(q0_2.b()) { sp.getUserSettings().getFavoriteNavigationAppPackage() }
        val navigationAppTwo = c1_2.async(q0_2.b()) { sp.getUserSettings().getSecondaryNavigationAppPackage() }
        // Awaited before otherApps and musicApps start, so these two lookups finish first; the
        // list keeps primary then secondary order with both slots present.
        val navigationApps = listOf(navigationAppOne.await(), navigationAppTwo.await())
        val otherApps = c1_2.async(q0_2.b()) { sp.getUserSettings().getFavoriteOtherAppsPackage() }
        val musicApps = c1_2.async(q0_2.b()) { sp.getUserSettings().getFavoriteMusicAppsPackage() }

        // musicApps and otherApps are read concurrently and awaited here.
        FavoriteAppsState(
            musicApps = musicApps.await(),
            navigationApps = navigationApps,
            otherApps = otherApps.await()
        )
    }
}
