/*
 * Stores trip and trial values in the app and global SharedPreferences files. isTripActive, and
 * its aliases isTrackingActive and isPromocodeActive, first check AppConstants.uploadPending and
 * return true while it is set, whatever the stored flag holds; otherwise they read
 * allowed_all_package_from_backend from the global file, default false.
 */
package app.preferences

import android.content.SharedPreferences
import app.core.AppConstants

class PaymentPreferencesImpl(
    private val sharedPreferences: SharedPreferences,
    private val appSharedPreferences: SharedPreferences,
    private val globalSharedPreferences: SharedPreferences
) : TimestampFlagStore {

    companion object {
        private const val keyGbbUpdated = "key_gbb_updated"
        private const val keyAllowedAllPackageFromBackend = "allowed_all_package_from_backend"
        private const val keyIsDiscountActive = "is_discount_active"
        private const val keyTrialLeftSeconds = "trial_left_seconds"
    }

    /**
     * Stores the given Long under trial_left_seconds in the app file; no getter in this class
     * reads it.
     */
    override fun setStartTime(startTime: Long) {
        appSharedPreferences?.edit()?.putLong(keyTrialLeftSeconds, startTime)?.apply()
    }

    override fun isTripActive(): Boolean {
        return if (AppConstants.uploadPending) {
            true
        } else {
            globalSharedPreferences.getBoolean(keyAllowedAllPackageFromBackend, false)
        }
    }

    override fun setTripActive(isTripActive: Boolean) {
        globalSharedPreferences?.edit()?.putBoolean(keyAllowedAllPackageFromBackend, isTripActive)?.apply()
    }

    /**
     * Stores the paused flag under key_gbb_updated in the app file; no getter in this class reads
     * it.
     */
    override fun setTripPaused(tripPaused: Boolean) {
        appSharedPreferences?.edit()?.putBoolean(keyGbbUpdated, tripPaused)?.apply()
    }

    override fun isTrackingActive(): Boolean = isTripActive()
    override fun isPromocodeActive(): Boolean = isTripActive()

}
