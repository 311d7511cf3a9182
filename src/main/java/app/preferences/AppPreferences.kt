/*
 * Gathers the seven preference stores behind one SettingsComponent, so callers fetch each store
 * from a single object. Every getter returns the constructor argument of the matching type, with
 * no wrapping or caching.
 */
package app.preferences

class AppPreferences(
    private val settingsSP: AccountStore,
    private val baseSP: SettingsStore,
    private val userSP: SessionStore,
    private val paymentSP: TimestampFlagStore,
    private val mailServiceSP: FlagStore,
    private val weatherSP: StringStore,
    private val driveScoreSP: ScoreSetStore
) : SettingsComponent {

    override fun getFlagStore(): FlagStore = mailServiceSP

    override fun getTimestampStore(): TimestampFlagStore = paymentSP

    override fun getStringStore(): StringStore = weatherSP

    override fun getScoreStore(): ScoreSetStore = driveScoreSP

    override fun getSessionStore(): SessionStore = userSP

    override fun getSettingsStore(): SettingsStore = baseSP

    override fun getAccountStore(): AccountStore = settingsSP
}
