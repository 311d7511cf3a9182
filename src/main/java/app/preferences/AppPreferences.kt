package app.preferences

/**
 * Maps each injected store to its SettingsComponent role. Every getter returns the instance passed
 * to the constructor, so no store is created here and repeated reads return the same object.
 */
class AppPreferences(
    private val settingsSP: SettingsComponent.AccountStore,
    private val baseSP: SettingsComponent.SettingsStore,
    private val userSP: SettingsComponent.SessionStore,
    private val paymentSP: SettingsComponent.TimestampFlagStore,
    private val mailServiceSP: SettingsComponent.FlagStore,
    private val weatherSP: SettingsComponent.StringStore,
    private val driveScoreSP: SettingsComponent.ScoreSetStore
) : SettingsComponent {

    override val flagStore: SettingsComponent.FlagStore
        get() = mailServiceSP

    override val timestampStore: SettingsComponent.TimestampFlagStore
        get() = paymentSP

    override val stringStore: SettingsComponent.StringStore
        get() = weatherSP

    override val scoreStore: SettingsComponent.ScoreSetStore
        get() = driveScoreSP

    override val sessionStore: SettingsComponent.SessionStore
        get() = userSP

    override val settingsStore: SettingsComponent.SettingsStore
        get() = baseSP

    override val accountStore: SettingsComponent.AccountStore
        get() = settingsSP
}
