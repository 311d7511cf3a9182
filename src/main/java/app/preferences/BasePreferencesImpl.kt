/*
 * Persists app flags, counters and strings across three SharedPreferences files given by the
 * caller, and each key is read and written through one file only. The global file holds the
 * reminder and dialog flags, the app file holds setup, mode, device and connection values, and the
 * first file holds fragment, review, sound and counter values. Getters read with a fixed default
 * when a key is absent, and setters write with apply. Many interface methods only forward to
 * another getter or setter, so two or more method names often share one key.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences

class BasePreferencesImpl(
    private val sharedPreferences: SharedPreferences,
    private val appSharedPreferences: SharedPreferences,
    private val globalSharedPreferences: SharedPreferences
) : SettingsStore {

    lateinit var context: Context

    /**
     * Key names for all three files; which file a key lives in is set by the getter and setter
     * that use it, not by this list.
     */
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
     * Reads true until setReminderNotificationPending writes the key.
     */
    override fun isOnboardingDone(): Boolean = globalSharedPreferences.getBoolean(
            keyShowWelcomeNotification,
            true
        )

    /**
     * The default is non-null, so an absent key yields "home" and the !! does not throw.
     */
    override fun getDeviceId(): String = appSharedPreferences.getString(
            keySelectedMode,
            "home"
        )!!

    /**
     * Defaults to true, so the two-day reminder reads as pending on a fresh install until
     * setAutoReply or setTwoDayReminderPending writes false.
     */
    override fun isAutoReplyEnabled(): Boolean = globalSharedPreferences.getBoolean(
            keyShowAlexaNotification,
            true
        )

    /**
     * Defaults to true; setSendSeantico and setFourDayReminderPending write this key, and
     * isFourDayReminderPending reads it through this method.
     */
    override fun isDortelorEnabled(): Boolean = globalSharedPreferences.getBoolean(
            keyShowNewIdeasNotification,
            true
        )

    /**
     * Reads the first-time-dialogs flag written by setFirstTimeMoreThenNoti, and is true when
     * never written.
     */
    override fun isDriveDetected(): Boolean = globalSharedPreferences.getBoolean(
            keyFirstTimeOpenDialogs,
            true
        )

    /**
     * False until setNothingAddedToQueue or setDeviceRegistered stores the device-added flag;
     * isDeviceAdded reads the same key.
     */
    override fun isCallActive(): Boolean = appSharedPreferences.getBoolean(
            keyDeviceIsAdded,
            false
        )

    /**
     * The first-setup flag defaults to true; isOnboardingCompleted and isSetupComplete return its
     * negation, so both stay false until setFirstTimeApp(false).
     */
    override fun isCarConnected(): Boolean = appSharedPreferences.getBoolean(
            keyFirstSetup,
            true
        )

    /**
     * Written by setTestNotification; true when absent.
     */
    override fun isAutoStarted(): Boolean = appSharedPreferences.getBoolean(
            keyFirstHearTestMessage,
            true
        )

    /**
     * Sound flag written by setMuted; false when absent.
     */
    override fun isMuted(): Boolean = sharedPreferences.getBoolean(
            keyShowSoundToast,
            false
        )

    /**
     * Review timestamp written by setLastRating and setLastTimestamp; 0 when never set.
     */
    override fun getTimestamp(): Long = sharedPreferences.getLong(
            keyInAppReviewHowedTimestamp,
            0L
        )

    /**
     * Review show count written by setLastClosed and setDelaySeconds, so a delay passed to the
     * latter is read back here.
     */
    override fun getMode(): Int = sharedPreferences.getInt(
            keyInAppReviewTimesShow,
            0
        )

    /**
     * Shared with getReadMessagesCount; setSpeed and setReadMessagesCount both write this key.
     */
    override fun getSpeed(): Int = sharedPreferences.getInt(
            keyUnreadsMessageCount,
            0
        )

    /**
     * Counter written by setReplyCount; 0 when absent.
     */
    override fun getReplyCount(): Int = sharedPreferences.getInt(
            keyDriveModeEnterCount,
            0
        )

    override fun setFirstTimeApp(firstTimeApp: Boolean) {
        appSharedPreferences?.edit()?.putBoolean(keyFirstSetup, firstTimeApp)?.apply()
    }

    /**
     * Label and id go through two separate apply calls; a null title removes the label key, since
     * SharedPreferences treats a null string as removal.
     */
    override fun setCurrentFragment(title: String?, id: Int) {
        sharedPreferences?.edit()?.putString(keyCurrentFragmentLabel, title)?.apply()
        sharedPreferences?.edit()?.putInt(keyCurrentFragmentId, id)?.apply()
    }

    /**
     * Stores under the inline device_name key in the app file; setDeviceModel writes here too.
     */
    override fun setToken(name: String) {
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

    /**
     * setVersionCode forwards here; no getter in this class reads the build code.
     */
    override fun setBuildCode(buildCode: Int) {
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

    /**
     * setLastDeviceName forwards here as well, so both methods write the same global key and the
     * later call wins.
     */
    override fun setCurrentApp(value: String) {
        globalSharedPreferences?.edit()?.putString(keyFloatingButtonsCurrentApp, value)?.apply()
    }

    override fun setLastDeviceName(name: String) {
        setCurrentApp(name)
    }

    /**
     * Example: setDelaySeconds(5) stores 5 under the review show count, and getMode then returns
     * 5.
     */
    override fun setDelaySeconds(delay: Int) {
        setLastClosed(delay)
    }

    override fun setLastTimestamp(timestamp: Long) {
        setLastRating(timestamp)
    }

    /**
     * The key argument is stored as the fragment label, not used as a preference key:
     * setStringValue("a", 3) leaves label "a" and id 3.
     */
    override fun setStringValue(key: String, value: Int) {
        setCurrentFragment(key, value)
    }

    override fun isDeviceAdded(): Boolean = isCallActive()

    override fun setDeviceRegistered(registered: Boolean) {
        setNothingAddedToQueue(registered)
    }

    override fun setVersionCode(versionCode: Int) {
        setBuildCode(versionCode)
    }

    override fun setDeviceModel(model: String) {
        setToken(model)
    }

    /**
     * Onboarding counts as completed once the first-setup flag (key_first_setup, true on a fresh
     * install) has been cleared.
     */
    override fun isOnboardingCompleted(): Boolean = !isCarConnected()

    /**
     * Same result as isOnboardingCompleted: on a fresh install the first-setup flag is true, so
     * this returns false.
     */
    override fun isSetupComplete(): Boolean = !isCarConnected()

    override fun isTwoDayReminderPending(): Boolean = isAutoReplyEnabled()

    override fun setTwoDayReminderPending(pending: Boolean) {
        setAutoReply(pending)
    }

    override fun isFourDayReminderPending(): Boolean = isDortelorEnabled()

    override fun setFourDayReminderPending(pending: Boolean) {
        setSendSeantico(pending)
    }

    override fun isReminderNotificationPending(): Boolean = isOnboardingDone()

    /**
     * Writes the global key that isOnboardingDone and isReminderNotificationPending read.
     */
    override fun setReminderNotificationPending(pending: Boolean) {
        globalSharedPreferences.edit().putBoolean(keyShowWelcomeNotification, pending).apply()
    }

    override fun getReadMessagesCount(): Int = getSpeed()

    override fun setReadMessagesCount(count: Int) {
        setSpeed(count)
    }
    /**
     * Same write as setCurrentFragment and setStringValue.
     */
    override fun updateActiveFragment(label: String?, id: Int) {
        setCurrentFragment(label, id)
    }

    /**
     * The key is an inline literal rather than a companion constant; setConnected writes the same
     * literal, so the two must change together.
     */
    override fun isConnected(): Boolean = appSharedPreferences.getBoolean("key_drive_connected", false)

    override fun setConnected(connected: Boolean) {
        appSharedPreferences.edit().putBoolean("key_drive_connected", connected).apply()
    }

    /**
     * No method in this class writes the collecting or monitoring keys, so these read false unless
     * the file already holds true.
     */
    override fun isCollectingEnabled(): Boolean = appSharedPreferences.getBoolean("key_collecting_enabled", false)

    override fun isMonitoringEnabled(): Boolean = appSharedPreferences.getBoolean("key_monitoring_enabled", false)

    /**
     * The mode is the key getDeviceId reads: "drive" or "home".
     */
    override fun setDriveMode(driveMode: Boolean) {
        // Example: setDriveMode(true) stores "drive", after which getDeviceId returns "drive"
        // instead of the "home" default.
        appSharedPreferences.edit().putString(keySelectedMode, if (driveMode) "drive" else "home").apply()
    }

    /**
     * No getter in this class reads key_is_paused.
     */
    override fun setIsPaused(paused: Boolean) {
        appSharedPreferences.edit().putBoolean("key_is_paused", paused).apply()
    }

    /**
     * Reads key_ac_enabled, default false; setLoudMode writes a separate key, key_loud_mode.
     */
    override fun getIsACEnabled(): Boolean = appSharedPreferences.getBoolean("key_ac_enabled", false)

    override fun setLoudMode(loudMode: Boolean) {
        appSharedPreferences.edit().putBoolean("key_loud_mode", loudMode).apply()
    }
}
