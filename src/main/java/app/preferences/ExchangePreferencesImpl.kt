/*
 * Keeps one boolean in the given SharedPreferences under ms_exchange_new_2021_updated, default
 * false. setFlagEnabled, setAddingDevice and setMSExchangeMigrated all write that same key, and
 * isFlagEnabled and isMSExchangeMigrated read it.
 */
package app.preferences

import android.content.SharedPreferences

class ExchangePreferencesImpl(
    private val sharedPreferences: SharedPreferences
) : FlagStore {

    override fun setFlagEnabled(isEnabled: Boolean) {
        sharedPreferences?.edit()?.putBoolean(keyMsExchangeNew2021Updated, isEnabled)?.apply()
    }

    override fun isFlagEnabled(): Boolean {
        return sharedPreferences?.getBoolean(keyMsExchangeNew2021Updated, false) ?: false
    }

    companion object {
        private const val keyMsExchangeIsSignedIn = "ms_exchange_is_signed_in"
        private const val keyMsExchangeNew2021Updated = "ms_exchange_new_2021_updated"
    }

    override fun setAddingDevice(adding: Boolean) {
        setFlagEnabled(adding)
    }

    override fun isMSExchangeMigrated(): Boolean = isFlagEnabled()

    override fun setMSExchangeMigrated(migrated: Boolean) {
        setFlagEnabled(migrated)
    }
}
