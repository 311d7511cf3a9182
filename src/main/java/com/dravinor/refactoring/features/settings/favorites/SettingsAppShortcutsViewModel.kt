/*
 * Backs the favorite-apps settings screen by loading a FavoriteAppsState from the data source into
 * the read-only layout LiveData. Removals edit the stored package lists in user settings first and
 * then reload, so the layout follows what was saved. Picker requests go to one of three
 * single-fire events, chosen by app type. The layout stays empty until refresh or removeApp starts
 * a load.
 */
package com.dravinor.refactoring.features.settings.favorites

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.preferences.SettingsComponent
import com.dravinor.refactoring.core.base.BaseViewModel
import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesDataSource
import com.dravinor.refactoring.utils.custom_views.FavoriteAppsType
import model.FavoriteAppsState
import kotlinx.coroutines.launch
import location.SingleLiveEvent

@SuppressLint("StaticFieldLeak")
class SettingsAppShortcutsViewModel(
    private val sp: SettingsComponent,
    private val repo: SettingsFavoritesDataSource,
) : BaseViewModel(sp) {

    /**
     * Private mutable backing field, exposed to observers only through layout.
     */
    private val layoutData = MutableLiveData<FavoriteAppsState>()
    val layout: LiveData<FavoriteAppsState> = layoutData

    /**
     * Each event fires with no payload, so an observer learns only which app type the picker was
     * requested for.
     */
    val musicEvent = SingleLiveEvent<Any>()
    val otherEvent = SingleLiveEvent<Any>()
    val navigationEvent = SingleLiveEvent<Any>()

    /**
     * viewModelScope cancels the load when the ViewModel is cleared and resumes on the main
     * thread, where setValue is allowed.
     */
    private fun getFavoriteAppsViewData() {
        viewModelScope.launch {
            val state = repo.loadFavorites()
            layoutData.setValue(state)
        }
    }

    fun emitPickerEvent(packageName: String, type: FavoriteAppsType){
        when (type) {
            FavoriteAppsType.MUSIC -> musicEvent.call()
            FavoriteAppsType.OTHER -> otherEvent.call()
            FavoriteAppsType.NAVIGATION -> navigationEvent.call()
        }
    }

    fun removeApp(packageName: String, type: FavoriteAppsType){
        when (type) {
            FavoriteAppsType.MUSIC -> {
                // The stored packages are copied into a mutable ArrayList, and remove drops only
                // the first match. A name that is absent leaves the list unchanged, but the list
                // is still saved.
                val apps = sp.getUserSettings().getFavoriteMusicAppsPackage().toCollection(ArrayList())
                apps.remove(packageName)
                sp.getUserSettings().saveFavoriteMusicAppsPackage(apps)
            }
            FavoriteAppsType.NAVIGATION -> {
                // Clears the primary slot if it holds the package, otherwise the secondary one
                if (packageName == sp.getUserSettings().getFavoriteNavigationAppPackage()) {
                    sp.getUserSettings().saveFavoriteNavigationAppPackage("")
                } else {
                    sp.getUserSettings().saveSecondaryNavigationAppPackage("")
                }
            }
            FavoriteAppsType.OTHER -> {
                val apps = sp.getUserSettings().getFavoriteOtherAppsPackage().toCollection(ArrayList())
                apps.remove(packageName)
                sp.getUserSettings().saveFavoriteOtherAppsPackage(apps)
            }
        }
        // The reload runs for every type, so the layout reflects the saved change.
        getFavoriteAppsViewData()
    }

    fun refresh() {
        getFavoriteAppsViewData()
    }
}
