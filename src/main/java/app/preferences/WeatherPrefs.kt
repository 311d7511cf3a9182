/*
 * Stores three strings in one SharedPreferences under fixed keys, and each getter reads the key
 * its matching setter writes.
 */
package app.preferences

import android.content.SharedPreferences

class WeatherPrefs(
    private val sp: SharedPreferences,
) : StringStore {

    private val tempKey: String = "key_temp"
    private val tempSymbolKey: String = "key_temp_symbol"
    private val iconIdKey: String = "key_icon_id"

    /**
     * Returns "--" when the key is absent, while the other two getters default to an empty string.
     */
    override fun getAccessToken(): String {
        return "${sp.getString(tempKey, "--")}"
    }

    override fun setAccessToken(value: String) {
        sp.edit()?.putString(tempKey, value)?.apply()
    }

    override fun getRefreshToken(): String {
        return "${sp.getString(tempSymbolKey, "")}"
    }

    override fun setRefreshToken(value: String) {
        sp.edit()?.putString(tempSymbolKey, value)?.apply()
    }

    override fun getIdToken(): String {
        return "${sp.getString(iconIdKey, "")}"
    }

    override fun setIdToken(value: String) {
        sp.edit()?.putString(iconIdKey, value)?.apply()
    }
}
