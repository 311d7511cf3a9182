/*
 * Drives the home screen's state and one-shot UI events from preferences, repositories and
 * app-wide services. startHome runs first. It registers for EventBus events, runs first-run setup,
 * picks the opening screen event and starts a repeating email-status timer. resumeHome handles the
 * rating prompt, the welcome speech and a one-time migration. Location updates, connection
 * changes, permission results and EventBus events then feed into the repositories through
 * viewModelScope coroutines. The results land in LiveData fields and SingleLiveEvent fields that
 * the screen observes. onCleared unregisters from EventBus and stops the timer.
 */
package com.dravinor.refactoring.features.home_activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Telephony
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lokalise.sdk.LokaliseResources
import com.dravinor.R
import com.dravinor.app.MLApp
import com.dravinor.home.model.MLLoudStatus
import com.dravinor.refactoring.core.data.models.MLLocation
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository
import com.dravinor.refactoring.features.home_activity.data.HomeActivityRepository
import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionViewModel
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsLogger
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import com.dravinor.refactoring.utils.util.getCountryCode
import com.dravinor.refactoring.utils.util.getDefaultEmailPackage
import com.dravinor.refactoring.utils.util.isPackageInstalled
import com.dravinor.settings.general.MLSettingsTTSActivity
import com.dravinor.speech.MLSpeechService
import config.AppFlags
import events.DataCollectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import extensions.logPing
import extensions.refreshValue
import kotlinx.coroutines.launch
import location.LocationLiveData
import location.SingleLiveEvent
import prefs.responder.GlobalPreferences
import app.data.model.DrivingScoreData
import app.data.model.HomeViewData
import app.data.model.MainWeatherDataResponse
import app.data.model.WeatherDataResponse
import app.data.model.WeatherListDataResponse
import sync2.ResultListener
import app.preferences.SettingsComponent
import event.DriveModeToggledEvent
import result.Result2
import service.handler.MessageServiceManager
import java.util.ArrayList
import java.util.Locale

/**
 * Keeps the application Context for the ViewModel's whole life. It uses it for string resources,
 * package checks and the speech and message services.
 */
@SuppressLint("StaticFieldLeak")
class HomeActivityViewModel(
    private val homeRepo: HomeActivityRepository,
    private val sharedRepo: SharedRepository,
    private val prefs: SettingsComponent,
    private val appContext: Context
) : MLPermissionViewModel(prefs, appContext) {

    private val loading = MutableLiveData(false)

    val loadingLive: LiveData<Boolean> = loading

    /**
     * drivingState is replaced whole on each successful score load. toggleDrivingBehavior edits it
     * in place and then re-emits it through drivingScoreState.
     */
    val drivingState = MutableLiveData(DrivingScoreData())
    val drivingStateLive: LiveData<DrivingScoreData> = drivingState

    /**
     * Starts with no value until loadHomeData finishes, so edits made in place through
     * homeState.value before then do nothing.
     */
    val homeState = MutableLiveData<HomeViewData>()
    val homeStateLive: LiveData<HomeViewData> = homeState

    val callPhoneEvent = SingleLiveEvent<Boolean>()

    val locationData = SingleLiveEvent<MLLocation>()

    val noAppsEvent = SingleLiveEvent<Boolean>()

    val speechStatus = SingleLiveEvent<Any>()

    val calendarEvent = SingleLiveEvent<Any>()

    val driveModeEvent = SingleLiveEvent<Boolean>()


    lateinit var fusedLocation: LocationLiveData

    private var countDownTimer: CountDownTimer? = null

    val homeEvent = SingleLiveEvent<Boolean>()

    val homeChangedEvent = SingleLiveEvent<Boolean>()

    val promoResultEvent = SingleLiveEvent<Boolean>()

    val drivingPromptEvent = SingleLiveEvent<Boolean>()

    val ratingPromptEvent = SingleLiveEvent<Any>()

    val selectedPackageLive = SingleLiveEvent<String>()

    val emergencyCallEvent = SingleLiveEvent<String>()

    val emergencyAlertEvent = SingleLiveEvent<String>()

    val drivingMessage = SingleLiveEvent<String>()

    val drivingScoreState = SingleLiveEvent<DrivingScoreData>()

    val weatherData = SingleLiveEvent<WeatherDataResponse>()

    private val weatherFallback = SingleLiveEvent<WeatherDataResponse>()

    /**
     * Set only after a successful driving score load. Because it starts at 0, the first location
     * update always refreshes the score and the weather.
     */
    private var lastLocationTime = MutableLiveData(0L)

    /**
     * Equals 120000 ms, the tick interval of the email-status timer.
     */
    private val locationRefreshMs = 2 * 60 * 1000L

    fun startHome() {
        // EventBus throws if the same subscriber registers twice, so startHome can be called again
        // safely.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        MessageServiceManager.getInstance(appContext).stopPlaybackAndSync()
        // First-run setup runs before the permission check, so the navigation and messaging
        // defaults are stored before either opening event fires.
        runFirstRunSetup()
        checkRequiredPermissions()

        startSpeedTimer()
    }



    fun resumeHome() {
        checkRatingPrompt()

        playWelcomeMessage()


        migrateMsExchange()
    }



    fun startSpeedTimer() {

        // Cancels any earlier timer first so that only one periodic timer is ever running.
        cancelTimer()
        countDownTimer = object : CountDownTimer(
            Long.MAX_VALUE, locationRefreshMs
        ) {
            override fun onTick(millisUntilFinished: Long) {
                MessageServiceManager.getInstance(appContext).requestEmailStatus()
            }

            override fun onFinish() {
            }

        }.start()

    }

    fun setConnected(connected: Boolean) {
        prefs.driveSettings().setConnected(connected)
        // Only changes the current HomeViewData in place and does not re-emit it. Observers see
        // the new value on the next refresh.
        homeState.value?.isConnected = connected
        ("vm " + prefs.driveSettings().isConnected()).logPing()
    }

    fun stopNavigating() {
        this.bluetoothConnectEvent.trigger()
        MLApp.getInstance().startDriveMode()
    }

    /**
     * Device id "home" resumes the app and unpauses the home state, and can also schedule the
     * welcome speech. Any other id pauses the app and passes along the monitoring flag. Callers
     * pass tts = false to resume without speaking.
     */
    fun setHomeMode(tts: Boolean = true) {
        if (prefs.appSettings().getDeviceId() == "home") {
            MLApp.getInstance().resumeApp(appContext)
            homeState.value?.isPaused = false
            homeState.refreshValue()
            if (tts) {
                scheduleSpeechWelcome()
            }
            // Called on every resume in home mode, which is how the mute counter in showSoundToast
            // moves forward.
            showSoundToast()

        } else {
            MLApp.getInstance().pauseAppInternal(appContext, isMonitoringEnabled())
            homeState.value?.isPaused = true
            homeState.refreshValue()
        }

    }

    fun toggleDrivingBehavior() {
        // Shows the driving card only when the first check passes. showSampleData is true when the
        // same check used for isDrivingScorePurchased fails.
        if (checkIsDrivingModeEnabled(withPurchase = false, withActive = false)) {
            drivingState.value?.showSampleData = !checkIsDrivingModeEnabled(
                false,
                withPermissions = false,
                withActive = false
            )
            drivingState.refreshValue()

            drivingScoreState.value = drivingState.value
        } else {
            // When the check fails, only a message is emitted and the driving state is left as it
            // is.
            drivingMessage.value = appContext.getString(R.string.turn_on_driving_behavior)
        }

    }

    fun onEmergencyClicked() {

        checkAndRequestLocationPermissionsWithDialog(
            LokaliseResources(appContext).getString(R.string.emergency_location_permission_info),
            {
                // Compares the context's country code with "us". US devices get the alert event
                // and all others get the call event. A denied location permission does nothing.
                if (getCountryCode(appContext) == Locale.US.country.lowercase(
                        Locale.getDefault()
                    )
                ) {
                    emergencyAlertEvent.trigger()
                } else {
                    emergencyCallEvent.trigger()
                }
            },
            { _, _ -> }
        )
    }

    fun onAppSelected(packageName: String) {
        prefs.appSettings().setLastDeviceName(packageName)
        setDefaultSmsPackage(packageName)
    }


    fun setDefaultSmsPackage(packageName: String) {
        // In home mode, switching apps first resumes without the welcome speech.
        if (prefs.appSettings().getDeviceId() == "home") {
            setHomeMode(false)
        }

        selectedPackageLive.value = packageName
    }

    /**
     * The announce tab (true) prompts before reading each message; the read-all tab reads them
     * straight through.
     */
    fun selectReadMode(announce: Boolean) {
        GlobalPreferences.getInstance(appContext).setPromptToRead(announce)
        homeState.value?.promptToRead = announce
    }

    fun onConnectionChanged(isConnected: Boolean?) {

        // Only an explicit false acts. Null and true are ignored.
        if (isConnected != null && !isConnected) {

            // With overlay permission the app goes straight into drive mode. Without it,
            // stopDriveMode refreshes the home data instead.
            if (hasOverlayPermission()) {
                this.bluetoothConnectEvent.trigger()
                MLApp.getInstance().startDriveMode()
            } else {
                stopDriveMode()

            }

        }
    }

    fun onDriveStarted() {

        if (prefs.appSettings().getDeviceId() == "drive") {
            scheduleSpeechWelcome()
        }
    }

    fun onLocationChanged(location: Location) {

        LoggerHub.instance.logger.logI("ML_LOCATION", "Location is changed: " + location)
        val currentTime = System.currentTimeMillis()
        val lastTime = lastLocationTime.value!!
        // Throttles to one refresh every 10 minutes. The window only moves when a driving score
        // loads, so while scores are off or failing, every update fetches the weather again.
        if (currentTime - lastTime > 10 * 60 * 1000) { // 10 minutes
            updateDrivingScore()
            fetchWeather(location.latitude.toString(), location.longitude.toString())
        }

    }

    fun onLocationData(location: MLLocation) {

        // With no navigation app package saved, the location is dropped and noAppsEvent fires
        // instead.
        if (prefs.userSettings().getNavigationAppPackage().isEmpty()) {
            noAppsEvent.trigger()
        } else {
            locationData.value = location
        }
    }

    fun requestCalendarAccess() {
        if (AppFlags.reminderEnabled) {
            calendarEvent.trigger()
        } else {
            checkAndRequestPermissions(
                arrayOf(Manifest.permission.READ_CALENDAR),
                object : ResultListener {
                    override fun onLoaded(
                        deniedPermiss: Array<String>,
                        needExternalPermiss: Array<String>
                    ) {
                    }

                    override fun onSuccess() {
                        // Outside drive mode, setHomeMode(false) resumes or pauses according to
                        // the device id, without speech.
                        if (!MLApp.getInstance().isDriveMode) {
                            setHomeMode(false)
                        }
                        // Handler() takes the calling thread's looper. Calendar events are read
                        // one second after permission is granted.
                        val handler = Handler()
                        val runnable = Runnable {
                            MessageServiceManager.getInstance(appContext).readCalendarEvents()
                        }
                        handler.postDelayed(runnable, 1000)
                    }
                }
            )
        }
    }

    fun onNoNewMessages(code: Int) {
        if (prefs.appSettings().getDeviceId() == "home") {
            setHomeMode(false)
        }

        // A non-zero code clears the selected package. Zero asks the speech service to announce
        // that there are no new messages.
        if (code != 0) {
            selectedPackageLive.value = ""
        } else {
            MLSpeechService.sendAction(appContext, "param_speech_no_new_msg")
        }
    }

    /**
     * Refreshes the driving score, the home profile and the speech status one after another. The
     * first two load in their own coroutines.
     */
    fun stopDriveMode() {
        MLApp.getInstance().isTelematicsActive()
        updateDrivingScore()
        loadHomeData()
        updateSpeechStatus()
    }

    fun disableDriveMode() {
        prefs.appSettings().setDriveMode(false)
        notifyHomeChanged()
        // Leaving drive mode restarts message collection only when collecting is enabled in the
        // drive settings.
        if (prefs.driveSettings().isCollectingEnabled()) {
            MLApp.getInstance().startCollectingMessages()
        }
    }


    /**
     * Permission callback that ignores both outcomes. Use it when the request itself is the only
     * goal.
     */
    class NoOpPermissionCallback : ResultListener {
        override fun onSuccess() {
        }

        override fun onLoaded(
            deniedPermiss: Array<String>,
            needExternalPermiss: Array<String>
        ) {

        }
    }

    fun requestLocationPermission2() {
        checkAndRequestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            NoOpPermissionCallback()
        )
    }

    fun requestCallPermission() {

        checkAndRequestPermissions(
            arrayOf(Manifest.permission.CALL_PHONE),
            object : ResultListener {
                override fun onLoaded(
                    deniedPermiss: Array<String>,
                    needExternalPermiss: Array<String>
                ) {
                }

                override fun onSuccess() {
                    callPhoneEvent.trigger()
                }
            }
        )
    }

    fun startDriveIfEnabled() {
        // Drive mode is offered only when the app isn't connected through MySpin and a drive was
        // detected. Otherwise the home screen is simply told to refresh.
        if (!MLApp.getInstance().isMySpinConnected() && prefs.appSettings().isDriveDetected()) {
            driveModeEvent.trigger()
        } else {
            notifyHomeChanged()
        }
    }

    fun isMonitoringEnabled(): Boolean {
        return prefs.driveSettings().isMonitoringEnabled()
    }


    override fun onCleared() {
        super.onCleared()

        // Undoes the registration in startHome and stops the endless timer. Without this the
        // ViewModel would keep receiving events after it is cleared.
        EventBus.getDefault().unregister(this)
        cancelTimer()
    }



    fun loadHomeData() {

        viewModelScope.launch {
            // Replaces homeState with a fresh profile. Any flags set on the previous value, such
            // as isPaused, are taken from the new object from then on.
            val result = homeRepo.getUserProfile()
            // Setup progress comes from the permission base class, as the count of permissions not
            // yet allowed and the finish order number.
            result.leftSetupStep = countDisallowedPermissions()
            result.totalSetupStep = getFinishOrderNo()

            homeState.value = result

        }


    }



    private fun playWelcomeMessage() {
        // Speaks the welcome only when the app was auto-started, and clears the paused flag at the
        // same time.
        if (prefs.appSettings().isAutoStarted()) {
            MLSpeechService.sendAction(appContext, "param_speech_welcome_msg")
            prefs.appSettings().setIsPaused(false)
        }

    }

    /**
     * Both EventBus handlers reload the home profile so counts and modes shown on screen follow
     * database and quick-settings changes.
     */
    @Subscribe
    fun onDatabaseDataChanged(collected: DataCollectedEvent) {
        loadHomeData()
    }

    @Subscribe
    fun onQuickSettingsClick(event: DriveModeToggledEvent) {
        loadHomeData()
    }

    fun cancelTimer() {

        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun checkRequiredPermissions() {
        // Users who don't need setup get homeEvent. Everyone else gets the driving prompt.
        if (!shouldShowSetup()) {
            homeEvent.trigger()
        } else {
            drivingPromptEvent.trigger()
        }
    }

    private fun checkRatingPrompt() {

        // A zero timestamp means the clock has never started. Setting it now makes diff about 0,
        // so no prompt appears on that first resume.
        if (prefs.appSettings().getTimestamp() == 0L) {
            prefs.appSettings().setLastTimestamp(System.currentTimeMillis())
        }

        val diff = System.currentTimeMillis() - prefs.appSettings().getTimestamp()
        val mode = prefs.appSettings().getMode()

        // Prompt intervals grow with each prompt shown: 5 days, 10 days, then 30 days
        when (mode) {

            0 -> if (diff >= 432000000) {
                prefs.appSettings().setDelaySeconds(1 + prefs.appSettings().getMode())
                prefs.appSettings().setLastTimestamp(System.currentTimeMillis())
                ratingPromptEvent.trigger()
            }

            1 -> if (diff >= 864000000) {
                prefs.appSettings().setDelaySeconds(1 + prefs.appSettings().getMode())
                prefs.appSettings().setLastTimestamp(System.currentTimeMillis())
                ratingPromptEvent.trigger()
            }

            else -> if (diff >= 2592000000) {
                prefs.appSettings().setDelaySeconds(1 + prefs.appSettings().getMode())
                prefs.appSettings().setLastTimestamp(System.currentTimeMillis())
                ratingPromptEvent.trigger()
            }

        }

    }

    fun updateDrivingScore() {

        // Skips all work unless driving mode is enabled, ignoring permissions.
        if (checkIsDrivingModeEnabled(withPermissions = false)) {
            viewModelScope.launch {
                val result = homeRepo.getDrivingScore()
                if (result is Result2.Success) {
                    // Both flags are computed again after the network call, so they match the
                    // current purchase and activation state.
                    result.data.isDrivingScoreAvailable = checkIsDrivingModeEnabled(withPermissions = false)
                    result.data.isDrivingScorePurchased = checkIsDrivingModeEnabled(
                        false,
                        withPermissions = false,
                        withActive = false
                    )
                    drivingState.value = result.data
                    // Only a successful load moves the location throttle window forward. Errors
                    // are logged and change no state.
                    lastLocationTime.value = System.currentTimeMillis()

                } else if (result is Result2.Error) {
                    LoggerHub.instance.logger.logE(
                        "ML_TELEMATICS",
                        "getDrivingScoreError: " + result.exception.localizedMessage
                    )
                }
            }
        }

    }


    fun updateSpeechStatus(status: MLLoudStatus? = null) {
        // The voice-control button follows whether speech is active, and the pause flag follows
        // the device id: not paused for "drive", paused otherwise.
        val pending = MLSpeechService.isSpeechActive()
        homeState.value?.isVcButtonVisible = pending
        val playing = MLSpeechService.isSpeechPaused()

        if (prefs.appSettings().getDeviceId() == "drive") {
            homeState.value?.isPaused = false
            updateSpeechState(playing)
        } else {
            homeState.value?.isPaused = true
            updateSpeechState(false)
        }
        if (homeState.value != null) {
            homeState.refreshValue()
        }
        // When loud playback completes, the timer's tick is run right away, so email status is
        // requested without waiting up to two minutes.
        if (status === MLLoudStatus.MLLoudCompleted) {
            countDownTimer?.onTick(0)
        }
    }


    fun verifyPromoCode(promoCode: String) {
        MLApp.getInstance()
            .logAnalyticsEvent("Purchase", "PromoCode Click", "PromoCode Click")
        viewModelScope.launch {
            val result =
                sharedRepo.verifyPromoCode(promoCode)

            if (result is Result2.Success) {
                // A valid code marks the trip as active before the result event fires. Any error
                // just emits false.
                prefs.timestampStore.setTripActive(true)
                promoResultEvent.value = true
                MLApp.getInstance().logAnalyticsEvent(
                    "Purchase",
                    "PromoCode Result",
                    "PromoCode Passed"
                )
            } else if (result is Result2.Error) {


                promoResultEvent.value = false
            }
        }

    }

    private fun migrateMsExchange() {

        // The flag is set as soon as the coroutine starts, not when it ends, so the migration runs
        // at most once even if it fails. The upgrade notice appears only when the repository
        // returns true.
        if (!prefs.migrationSettings().isMSExchangeMigrated()) {
            LoggerHub.instance.logger.logI(
                "ML_MS_EXCHANGE",
                "Remove all old email accounts of outlook/ms-exchange type, we will add those as new OAuth mode using Microsoft Graph API."
            )
            viewModelScope.launch {
                val data1 =
                    homeRepo.migrateMsExchange()

                if (data1) {
                    upgradeNotice()
                }
            }

            prefs.migrationSettings().setMSExchangeMigrated(true)
        }

    }

    private fun showSoundToast() {
        // Counts resumes while muted. Starting from 0, the first home resume sets the count to 1.
        // The second sets it to 2, which unmutes, resets the count and shows the sound toast.
        if (prefs.appSettings().isMuted()) {
            prefs.appSettings().setReplyCount(1 + prefs.appSettings().getReplyCount())
            if (prefs.appSettings().getReplyCount() == 2) {
                prefs.appSettings().setMuted(false)
                prefs.appSettings().setReplyCount(0)
                handleErrorString(
                    LokaliseResources(appContext).getString(R.string.toast_sound_notification),
                    2
                )
            }
        }
    }

    private fun updateSpeechState(playing: Boolean) {
    }

    private fun notifyHomeChanged() {

        homeChangedEvent.trigger()
    }

    private fun scheduleSpeechWelcome() {
        val handler = Handler()
        // The 500 ms delay on the calling thread's looper applies the TTS settings before the
        // current status is spoken.
        handler.postDelayed({
            MLSettingsTTSActivity.applyTtsSettings(
                appContext
            )
            MLSpeechService.sendAction(appContext, "param_speech_current_status")

        }, 500)
    }

    /**
     * Maps weather icon codes to drawables. Day and night variants share an image, and an unknown
     * or null code returns 0.
     */
    fun iconForWeather(icon: String?): Int {
        return when (icon) {
            "01d" -> R.drawable.ic_clear_sky

            "01n" -> R.drawable.ic_clear_sky

            "02d" -> R.drawable.ic_scattered_clouds

            "02n" -> R.drawable.ic_scattered_clouds

            "03d" -> R.drawable.ic_scattered_clouds

            "03n" -> R.drawable.ic_scattered_clouds

            "04d" -> R.drawable.ic_scattered_clouds

            "04n" -> R.drawable.ic_scattered_clouds

            "09d" -> R.drawable.ic_rain

            "09n" -> R.drawable.ic_rain

            "10d" -> R.drawable.ic_rain

            "10n" -> R.drawable.ic_rain

            "11d" -> R.drawable.ic_thunderstorm

            "11n" -> R.drawable.ic_thunderstorm

            "13d" -> R.drawable.ic_snow

            "13n" -> R.drawable.ic_snow

            "50d", "50n" -> R.drawable.ic_mist

            else -> 0
        }
    }

    private fun fetchWeather(lat: String, lon: String) {
        // US devices ask for imperial units and get the Fahrenheit symbol. All others get metric
        // and Celsius.
        val isUS =
            getCountryCode(appContext) == Locale.US.country.lowercase(Locale.getDefault())
        val units = if (isUS) "imperial" else "metric"

        viewModelScope.launch {
            val result = homeRepo.getWeatherData(lat, lon, units)
            if (result is Result2.Success) {
                val data = result.data
                data.tempSymbol = if (units == "imperial") {
                    appContext.getString(R.string.fahrenheit_format)
                } else {
                    appContext.getString(R.string.celsius_format)
                }

                weatherData.value = data

                // Each successful result is written to the preferences so buildWeatherData can
                // rebuild it when a later request fails.
                applyWeatherToPrefs(data)

            } else if (result is Result2.Error) {
                // Fall back to the last stored weather
                weatherData.value = buildWeatherData() ?: WeatherDataResponse(null, null, "")

            }
        }


    }



    /**
     * Rebuilds the last weather from the fields written by applyWeatherToPrefs. Temperature comes
     * from getAccessToken, the icon from getIdToken and the symbol from getRefreshToken, and all
     * other numbers are zero. Any parse failure returns null.
     */
    private fun buildWeatherData(): WeatherDataResponse? {
        return try {
            val main = MainWeatherDataResponse(
                temp = prefs.weatherSettings().getAccessToken().toFloat(),
                tempMin = 0.0f,
                tempMax = 0.0f,
                humidity = 0,
                feelsLike = 0.0f,
                pressure = 0
            )

            val list = ArrayList<WeatherListDataResponse>()
            list.add(
                WeatherListDataResponse(
                    0,
                    "",
                    "",
                    prefs.weatherSettings().getIdToken()
                )
            )


            WeatherDataResponse(main, list, prefs.weatherSettings().getRefreshToken())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun applyWeatherToPrefs(d: WeatherDataResponse) {
        // A null temperature is stored as the text "null". On fallback, toFloat then throws and
        // buildWeatherData returns null.
        prefs.weatherSettings().setAccessToken(d.mainWeatherData?.temp.toString())
        prefs.weatherSettings().setRefreshToken(d.tempSymbol)
        prefs.weatherSettings().setIdToken(d.additionalWeatherData?.get(0)?.iconId.toString())
    }

    private fun upgradeNotice() {

        val preMsg = appContext.getString(R.string.upgrade_microsoft_exchange_emails)
        handleErrorString(preMsg, 3)


    }

    private fun ensureMessagingApps() {
        // Filled only when no messaging apps are saved. It adds, in order: the installed default
        // SMS app, the default email app, WhatsApp and Messenger, each one only if present.
        if (prefs.userSettings().getMsgApps().isEmpty()) {
            val allowedMessagingApps = mutableListOf<String>()

            if (isPackageInstalled(Telephony.Sms.getDefaultSmsPackage(appContext), appContext)) {
                allowedMessagingApps.add(Telephony.Sms.getDefaultSmsPackage(appContext))
            }

            if (getDefaultEmailPackage(appContext).isNotEmpty()) {
                allowedMessagingApps.add(getDefaultEmailPackage(appContext))
            }


            val wappPackage = "com.whatsapp"

            if (isPackageInstalled(wappPackage, appContext)) {
                allowedMessagingApps.add(wappPackage)
            }

            val fbMessengerPackage = "com.facebook.orca"

            if (isPackageInstalled(fbMessengerPackage, appContext)) {
                allowedMessagingApps.add(fbMessengerPackage)
            }



            prefs.userSettings().setMsgApps(allowedMessagingApps)
        }
    }

    private fun ensureNavigationApps() {
        // Google Maps becomes the default when installed. Waze becomes the default only if nothing
        // was set, otherwise it is appended. With both installed, Maps is first and saved as the
        // favorite.
        if (prefs.userSettings().getNavApp().isEmpty()) {

            val googleMapsPackage = "com.google.android.apps.maps"


            if (isPackageInstalled(googleMapsPackage, appContext)) {
                prefs.userSettings().setDefaultPackage(googleMapsPackage)

            }

            val wazePackage = "com.waze"

            if (isPackageInstalled(wazePackage, appContext)) {
                if (prefs.userSettings().getNavApp().isEmpty()) {
                    prefs.userSettings().setDefaultPackage(wazePackage)
                } else {
                    prefs.userSettings().addNavApp(wazePackage)
                }

            }


            if (prefs.userSettings().getNavApp().isNotEmpty()) {
                prefs.userSettings().saveFavoriteNavigationAppPackage(prefs.userSettings().getNavApp()[0])
            }
        }
    }

    private fun runFirstRunSetup() {
        // All first-run defaults depend on getIsACEnabled. Setup also mutes the app, which
        // showSoundToast later undoes.
        if (prefs.appSettings().getIsACEnabled()) {
            prefs.appSettings().setMuted(true)
            prefs.appSettings().setLoudMode(false)

            ensureNavigationApps()
            ensureMessagingApps()
        }
    }
}
