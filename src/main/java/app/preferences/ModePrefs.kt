/*
 * Reads and writes a few account and mode flags under fixed keys, all in globalSP. The interface
 * methods pair up over shared keys: setAccountToken writes what getAccountName reads, and
 * isPremium, setPremium and isAccountActive forward to the key-level accessors.
 */
package app.preferences

import android.content.SharedPreferences

class ModePrefs(
    private val sp: SharedPreferences,
    private val globalSP: SharedPreferences,
    private val baseSP: SharedPreferences,
) : AccountStore {

    private val promptToReadKey: String = "prompt_to_read"
    private val readMyMessagesKey: String = "read_my_messages"
    private val drivingScoreFlagKey: String = "driving_score_flag"

    private val navigationAppKey: String = "key_floating_buttons_preferred_navigation_app"
    private val amazonModeKey: String = "key_amazon_mode_active_in"

    /**
     * Falls back to an empty string when the key is absent, so the non-null assertion holds for a
     * missing entry.
     */
    override fun getAccountName(): String = globalSP.getString(navigationAppKey, "")!!

    /**
     * True only when isAccountLinked and isAmazonModeActive are both false. Because
     * isAccountLinked defaults to true, a store with neither key set reports false.
     */
    override fun isSignedIn(): Boolean {
            return !(isAccountLinked || isAmazonModeActive)
        }

    override fun isAccountLinked(): Boolean {
            return globalSP.getBoolean(readMyMessagesKey, true)
        }

    override fun setAccountToken(value: String) {
        globalSP.edit().putString(navigationAppKey, value).apply()
    }

    override fun getIsPremium(): Boolean {
        return globalSP.getBoolean(promptToReadKey, false)
    }

    override fun setIsPremium(value: Boolean) {
        globalSP.edit().putBoolean(promptToReadKey, value).apply()
    }

    override fun isTrialActive(): Boolean = globalSP.getBoolean(drivingScoreFlagKey, false)

    val isAmazonModeActive: Boolean
        get() = globalSP.getBoolean(amazonModeKey, false)

    override fun isPremium(): Boolean = getIsPremium()

    override fun setPremium(premium: Boolean) {
        setIsPremium(premium)
    }

    override fun isAccountActive(): Boolean = isTrialActive()
}
