/*
 * Persists user, permission, navigation-app and favourite-list settings across two
 * SharedPreferences. appSP holds setup flags, the referrer, an id and an Int step, and globalSP
 * holds app package names, the push token and JSON lists. A small set of key-level accessors does
 * the reading and writing, and most interface methods simply forward to one of them, so several
 * differently named methods share one key. Lists are stored as Gson JSON strings and read back
 * through a TypeToken. Writes use apply(), so a read on the same instance sees a new value right
 * away.
 */
package app.preferences

import android.content.SharedPreferences
import app.contact.MlContact
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dravinor.refactoring.core.data.models.MLLocation
import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionViewModel

class UserPrefs(
    private val sp: SharedPreferences,
    private val appSP: SharedPreferences,
    private val globalSP: SharedPreferences,
) : SessionStore {

    private val installReferrerKey: String = "install_referrer"
    private val deviceIdKey: String = "device_id"
    private val firebasePushTokenKey: String = "firebase_push_token"
    private val permissionStepsKey: String = "permission_steps"
    private val googleSignInNameKey: String = "google_sign_in_name"
    private val googleSignInEmailKey: String = "google_sign_in_email"
    private val favoriteContactKey: String = "favorite_contact"


    /**
     * Primary navigation app slot, written by setLastLocationName and read by getDeviceName.
     */
    private val navigationAppKey: String = "key_floating_buttons_navigation_app"
    /**
     * Secondary navigation app slot, read and written by getUserName and setUserName.
     */
    private val navigationAppTwoKey: String = "key_floating_buttons_navigation_app_two"
    private val favoriteLocationsKey: String = "favorite_locations"
    private val messagingAppsKey: String = "fav_messaging_apps"
    private val musicAppsKey: String = "fav_music_apps"

    /**
     * Holds the Int that getPermissionStep and setPermissionStep use in appSP, and so also the
     * read-aloud volume accessors.
     */
    private val aloudVolumeKey: String = "aloud_volume"

    /**
     * Reads setup_skipped with a default of false; isPermissionSetupSeen forwards here.
     */
    override fun isPermissionsGranted(): Boolean = appSP.getBoolean("setup_skipped", false)

    override fun setPermissionsRequested(value: Boolean) {
        appSP.edit()?.putBoolean("setup_skipped", value)?.apply()
    }

    /**
     * Reads the installReferrerKey entry that setLocationName writes, or null when absent;
     * getReferrerPromoCode returns this value.
     */
    override fun getCurrentScreen(): String? {
        return appSP.getString(installReferrerKey, null)
    }

    /**
     * Writes deviceIdKey, which getSessionId and getToken read back.
     */
    override fun setCurrentScreen(value: String?) {
        appSP.edit()?.putString(deviceIdKey, value)?.apply()
    }

    override fun getSessionId(): String? {
        return appSP.getString(deviceIdKey, null)
    }

    override fun getUserName(): String {
        return globalSP.getString(navigationAppTwoKey, "")!!
    }

    override fun setUserName(value: String) {
        globalSP.edit()?.putString(navigationAppTwoKey, value)?.apply()
    }

    override fun setSessionActive(value: Boolean) {
        appSP.edit()?.putBoolean("policy_accepted", value)?.apply()
    }

    /**
     * Writes the primary slot, and an empty value moves a non-empty secondary up. For example,
     * primary "a", secondary "b" and value "" leave primary "b" and secondary "". The primary must
     * be written before setUserName clears the secondary, since a later getUserName would read "".
     * An empty value with an empty secondary just stores "".
     */
    override fun setLastLocationName(value: String) {
        // Clearing the primary app promotes the secondary one into its place
        if (value.isEmpty() && getUserName().isNotEmpty()) {
            globalSP.edit()?.putString(navigationAppKey, getUserName())?.apply()
            setUserName("")
        } else {
            globalSP.edit()?.putString(navigationAppKey, value)?.apply()
        }
    }

    /**
     * Returns an empty list when favoriteLocationsKey is absent; otherwise Gson parses the stored
     * JSON into MLLocation items.
     */
    override fun getLocations(): List<MLLocation> {
        var list: List<MLLocation> = ArrayList()
        globalSP.getString(favoriteLocationsKey, null)?.run {
            val type = object : TypeToken<List<MLLocation>>() {}.type
            list = GsonBuilder().create().fromJson(this, type)
        }

        return list
    }

    /**
     * Defaults to -1 when the key has never been written.
     */
    override fun getPermissionStep(): Int {
        return appSP.getInt(aloudVolumeKey, -1)
    }

    override fun setPermissionStep(value: Int) {
        appSP.edit()?.putInt(aloudVolumeKey, value)?.apply()
    }

    /**
     * Writes googleSignInNameKey in globalSP, a separate entry from the deviceIdKey that
     * getSessionId reads.
     */
    override fun setSessionId(name: String) {
        globalSP.edit()?.putString(googleSignInNameKey, name)?.apply()
    }

    /**
     * Parses favoriteContactKey the same way as getLocations, giving an empty list when absent.
     */
    override fun getHistory(): List<MlContact> {
        var list: List<MlContact> = ArrayList()
        globalSP.getString(favoriteContactKey, null)?.run {
            val type = object : TypeToken<List<MlContact>>() {}.type
            list = GsonBuilder().create().fromJson(this, type)
        }

        return list
    }

    /**
     * Stores only the permission's id string, under a different key from the Int step.
     */
    override fun setPermissionRequest(step: MLPermissionViewModel.MLPermission) {
        appSP.edit()?.putString(permissionStepsKey, step.id)?.apply()
    }

    override fun getDeviceName(): String {
        return globalSP.getString(navigationAppKey, "")!!
    }

    override fun setDeviceName(FCMToken: String) {
        globalSP.edit()?.putString(firebasePushTokenKey, FCMToken)?.apply()
    }

    /**
     * Builds at most two entries, primary first and then secondary, skipping empty slots. Primary
     * "a" with secondary "" gives ["a"], and two empty slots give an empty list.
     */
    override fun getMessagingApps(): List<String> {
        return arrayListOf<String>().
            also {
                if (getDeviceName().isNotEmpty()) it.add(getDeviceName())
                if (getUserName().isNotEmpty()) it.add(getUserName())
            }

    }

    /**
     * Serialises the list to JSON under messagingAppsKey, which getMusicApps reads back.
     */
    override fun setMessagingApps(messagingApps: List<String>) {
        val json = GsonBuilder().create().toJson(messagingApps)
        globalSP.edit()?.putString(messagingAppsKey, json)?.apply()
    }

    /**
     * Reads messagingAppsKey, the key setMessagingApps writes, not musicAppsKey.
     */
    override fun getMusicApps(): List<String> {
        var list: List<String> = ArrayList()
        globalSP.getString(messagingAppsKey, null)?.run {
            val type = object : TypeToken<List<String>>() {}.type
            list = GsonBuilder().create().fromJson(this, type)
        }

        return list
    }

    /**
     * Writes musicAppsKey, which getPendingScreen reads back.
     */
    override fun setMusicApps(musicApps: List<String>) {
        val json = GsonBuilder().create().toJson(musicApps)
        globalSP.edit()?.putString(musicAppsKey, json)?.apply()
    }

    override fun setPendingScreen(email: String) {
        globalSP.edit()?.putString(googleSignInEmailKey, email)?.apply()
    }

    /**
     * The default is an empty string, and parsing is skipped when the stored string is empty. So
     * both a missing entry and an empty one give an empty list.
     */
    override fun getPendingScreen(): List<String> {
        var list: List<String> = ArrayList()
        globalSP.getString(musicAppsKey, "")?.run {
            if (this.isNotEmpty()) {
                val type = object : TypeToken<List<String>>() {}.type
                list = GsonBuilder().create().fromJson(this, type)
            }
        }

        return list
    }

    override fun setLocationName(value: String?) {
        appSP.edit()?.putString(installReferrerKey, value)?.apply()
    }

    override fun setReferrer(referrer: String) {
        setLocationName(referrer)
    }

    override fun getReferrerPromoCode(): String? = getCurrentScreen()

    /**
     * Reads the token that setDeviceName writes; null when absent.
     */
    override fun getPushId(): String? = globalSP.getString(firebasePushTokenKey, null)

    override fun getFcmToken(): String? = getPushId()

    override fun setFcmToken(token: String) {
        setDeviceName(token)
    }

    override fun setDeviceId(id: String) {
        setCurrentScreen(id)
    }

    override fun getToken(): String? = getSessionId()

    /**
     * The trial time left, as stored under trial_left_seconds in the same file.
     */
    override fun getExpiryDate(): Long = appSP.getLong("trial_left_seconds", 0L)

    override fun isPermissionSetupSeen(): Boolean = isPermissionsGranted()

    override fun setPermissionSetupSeen(seen: Boolean) {
        setPermissionsRequested(seen)
    }

    override fun setPermissionStep(permission: MLPermissionViewModel.MLPermission) {
        setPermissionRequest(permission)
    }

    /**
     * Goes through getPermissionStep, so an unset volume reads as -1.
     */
    override fun getReadAloudVolume(): Int = getPermissionStep()

    override fun setReadAloudVolume(volume: Int) {
        setPermissionStep(volume)
    }

    override fun getFavoriteNavigationAppPackage(): String = getDeviceName()

    /**
     * Goes through setLastLocationName, so saving an empty package promotes the secondary app.
     */
    override fun saveFavoriteNavigationAppPackage(packageName: String) {
        setLastLocationName(packageName)
    }

    override fun getSecondaryNavigationAppPackage(): String = getUserName()

    override fun saveSecondaryNavigationAppPackage(packageName: String) {
        setUserName(packageName)
    }

    /**
     * Pairs with saveFavoriteOtherAppsPackage through messagingAppsKey.
     */
    override fun getFavoriteOtherAppsPackage(): List<String> = getMusicApps()

    override fun saveFavoriteOtherAppsPackage(packages: List<String>) {
        setMessagingApps(packages)
    }

    /**
     * Pairs with saveFavoriteMusicAppsPackage through musicAppsKey.
     */
    override fun getFavoriteMusicAppsPackage(): List<String> = getPendingScreen()

    override fun saveFavoriteMusicAppsPackage(packages: List<String>) {
        setMusicApps(packages)
    }

    override fun getNavigationAppPackage(): String = getDeviceName()

    override fun getMsgApps(): List<String> = getMusicApps()

    override fun setMsgApps(packages: List<String>) {
        setMessagingApps(packages)
    }

    /**
     * Returns the primary and secondary slots as a list rather than a stored JSON list.
     */
    override fun getNavApp(): List<String> = getMessagingApps()

    override fun setDefaultPackage(packageName: String) {
        setLastLocationName(packageName)
    }

    /**
     * Overwrites the secondary slot instead of appending, so only the last added app is kept.
     */
    override fun addNavApp(packageName: String) {
        setUserName(packageName)
    }

    companion object
}
