package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Keys are spread over three preference files. A key's getter and setter use the same file, so
 * moving one without the other would make reads return the default.
 */
class BasePreferencesImpl(
    private val sharedPreferences: SharedPreferences,
    private val appSharedPreferences: SharedPreferences,
    private val globalSharedPreferences: SharedPreferences
) : SettingsComponent.SettingsStore {

    /**
     * Must be assigned before first access, or reading it throws.
     */
    lateinit var context: Context

    companion object {
        private const val keyFirstSetup = "key_first_setup"
        private const val keyDeviceIsAdded = "device_is_added"
        private const val keyBuildCode = "build_code"
        private const val keyCurrentFragmentLabel = "current_fragment_label"
        private const val keyCurrentFragmentId = "current_fragment_id"
        private const val keyShowWelcomeNotification = "show_welcome_notification"
        private const val keyShowAlexaNotification = "key_show_alexa_notification"
        private const val keyShowNewIdeasNotification = "key_show_new_ideas_notification"
        private const val keyFloatingButtonsCurrentApp = "key_floating_buttons_current_app"
        private const val keyFirstTimeOpenDialogs = "first_time_open_dialogs"
        private const val keyInAppReviewHowedTimestamp = "in_app_review_howed_timestamp"
        private const val keyInAppReviewTimesShow = "in_app_review_times_show"
        private const val keySelectedMode = "key_selected_mode"
        private const val keyFirstHearTestMessage = "key_first_hear_a_test_message"
        private const val keyShowSoundToast = "key_show_sound_toast"
        private const val keyDriveModeEnterCount = "key_drive_mode_enter_count"
        private const val keyUnreadsMessageCount = "key_unreads_message_count"
    }

    /**
     * Reads true until the key is written; nothing in this class writes it.
     */
    override val isOnboardingDone: Boolean
        get() = globalSharedPreferences.getBoolean(
            keyShowWelcomeNotification,
            true
        )

    /**
     * The non-null default lets the !! hold when the key is absent. Nothing in this class writes
     * this key.
     */
    override val deviceId: String
        get() = appSharedPreferences.getString(
            keySelectedMode,
            "home"
        )!!

    override val isAutoReplyEnabled: Boolean
        get() = globalSharedPreferences.getBoolean(
            keyShowAlexaNotification,
            true
        )

    override val isDortelorEnabled: Boolean
        get() = globalSharedPreferences.getBoolean(
            keyShowNewIdeasNotification,
            true
        )

    /**
     * Reads the key written by setFirstTimeMoreThenNoti and defaults to true.
     */
    override val isDriveDetected: Boolean
        get() = globalSharedPreferences.getBoolean(
            keyFirstTimeOpenDialogs,
            true
        )

    /**
     * Reads the key written by setNothingAddedToQueue. Unlike its neighbours, it defaults to
     * false.
     */
    override val isCallActive: Boolean
        get() = appSharedPreferences.getBoolean(
            keyDeviceIsAdded,
            false
        )

    /**
     * Reads the key written by setFirstTimeApp, so a fresh install reports true.
     */
    override val isCarConnected: Boolean
        get() = appSharedPreferences.getBoolean(
            keyFirstSetup,
            true
        )

    /**
     * Reads the key written by setTestNotification.
     */
    override val isAutoStarted: Boolean
        get() = appSharedPreferences.getBoolean(
            keyFirstHearTestMessage,
            true
        )

    override val isMuted: Boolean
        get() = sharedPreferences.getBoolean(
            keyShowSoundToast,
            false
        )

    /**
     * Written by setLastRating; 0 when never set.
     */
    override val timestamp: Long
        get() = sharedPreferences.getLong(
            keyInAppReviewHowedTimestamp,
            0L
        )

    /**
     * Written by setLastClosed; 0 when never set.
     */
    override val mode: Int
        get() = sharedPreferences.getInt(
            keyInAppReviewTimesShow,
            0
        )

    /**
     * Written by setSpeed; 0 when never set.
     */
    override val speed: Int
        get() = sharedPreferences.getInt(
            keyUnreadsMessageCount,
            0
        )

    /**
     * Written by setReplyCount; 0 when never set.
     */
    override val replyCount: Int
        get() = sharedPreferences.getInt(
            keyDriveModeEnterCount,
            0
        )

    override fun setFirstTimeApp(firstTimeApp: Boolean) {
        appSharedPreferences?.edit()?.putBoolean(keyFirstSetup, firstTimeApp)?.apply()
    }

    /**
     * Label and id go through separate apply calls, so another thread reading between them can see
     * the new label with the old id.
     */
    override fun setCurrentFragment(title: String?, id: Int) {
        sharedPreferences?.edit()?.putString(keyCurrentFragmentLabel, title)?.apply()
        sharedPreferences?.edit()?.putInt(keyCurrentFragmentId, id)?.apply()
    }

    override fun setToken(name: String) {
        // The key is a literal not listed in the companion, so keep it in sync by hand.
        appSharedPreferences?.edit()?.putString("device_name", name)?.apply()
    }

    override fun setFirstTimeMoreThenNoti(firstTime: Boolean) {
        globalSharedPreferences?.edit()?.putBoolean(keyFirstTimeOpenDialogs, firstTime)?.apply()
    }

    override fun setNothingAddedToQueue(nothingAddedToQueue: Boolean) {
        appSharedPreferences?.edit()?.putBoolean(keyDeviceIsAdded, nothingAddedToQueue)?.apply()
    }

    override fun setLastRating(lastRating: Long) {
        sharedPreferences.edit().putLong(keyInAppReviewHowedTimestamp, lastRating).apply()
    }

    override fun setLastClosed(lastClosed: Int) {
        sharedPreferences.edit().putInt(keyInAppReviewTimesShow, lastClosed).apply()
    }

    override fun setBuildCode(buildCode: Int) {
        // Written only; no getter here reads the build code.
        appSharedPreferences?.edit()?.putInt(keyBuildCode, buildCode)?.apply()
    }

    override fun setAutoReply(autoReply: Boolean) {
        globalSharedPreferences?.edit()?.putBoolean(keyShowAlexaNotification, autoReply)?.apply()
    }

    override fun setSendSeantico(sendSeantico: Boolean) {
        globalSharedPreferences?.edit()?.putBoolean(keyShowNewIdeasNotification, sendSeantico)?.apply()
    }

    override fun setTestNotification(testNotification: Boolean) {
        appSharedPreferences?.edit()?.putBoolean(keyFirstHearTestMessage, testNotification)?.apply()
    }

    override fun setMuted(muted: Boolean) {
        sharedPreferences?.edit()?.putBoolean(keyShowSoundToast, muted)?.apply()
    }

    override fun setReplyCount(replyCount: Int) {
        sharedPreferences?.edit()?.putInt(keyDriveModeEnterCount, replyCount)?.apply()
    }

    override fun setSpeed(replyCount: Int) {
        sharedPreferences?.edit()?.putInt(keyUnreadsMessageCount, replyCount)?.apply()
    }

    override fun setCurrentApp(value: String) {
        globalSharedPreferences?.edit()?.putString(keyFloatingButtonsCurrentApp, value)?.apply()
    }

}
