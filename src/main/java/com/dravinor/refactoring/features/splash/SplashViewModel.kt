/*
 * Drives the splash-screen startup chain and reports its outcome to the UI through LiveData and
 * one-shot events. Construction first checks for a managed work profile, then asks the Play update
 * service for update info. An allowed immediate update, or one already in progress, is emitted as
 * updateInfoEvent; otherwise initAll starts the chain. The chain runs initAll, addDevice,
 * continueStartup, fetchFirstTimeService, checkIsPromoCodeActive and routeAfterLaunch, and each
 * step starts the next from a coroutine or a callback. handleDynamicLinkResult is a second, public
 * way into the same chain at fetchFirstTimeService, while registration and update-lookup failures
 * become an error message and a refresh request through the base class instead of navigation.
 */
package com.dravinor.refactoring.features.splash

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.dravinor.R
import com.dravinor.app.BaseConst
import com.dravinor.app.MLApp
import com.dravinor.refactoring.core.base.BaseViewModel
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository
import com.dravinor.refactoring.features.splash.data.SplashDataSource
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import com.dravinor.refactoring.utils.util.getVersionCode
import com.dravinor.refactoring.utils.util.hasProfileOwner
import app.notifications.filter.AllNotificationsFilter
import app.preferences.SettingsComponent
import app.purchase.BillingManager
import app.purchase.InventoryListener
import app.reminders.ReminderReceiver
import extensions.isNetworkAvailable
import kotlinx.coroutines.launch
import location.SingleLiveEvent
import result.Result2
import servicemodel.SpeechEngineManager

/*
* SplashViewModel connects to the SplashDataSource to retrieve data.
*
* It exposes SingleLiveEvents which SplashFragment can observe.
*/
@SuppressLint("StaticFieldLeak")
class SplashViewModel(
    private val splashRepository: SplashDataSource,
    private val sharedRepository: SharedRepository,
    private val preferences: SettingsComponent,
    private val appContext: Context
) : BaseViewModel(preferences) {

    //Private backing property for the "Loading" LiveData
    private val mutableLoadingState = MutableLiveData(false)

    //Loading state to be observed by the UI
    val loadingState: LiveData<Boolean> = mutableLoadingState

    //A one-time event to trigger app startup or navigation
    /*
    * These SingleLiveEvents act as triggers for the UI.
    * They ensure that when a user rotates their phone,
    * the app only navigates once to the next screen.
    * */
    val startEvent = SingleLiveEvent<Any>()

    //Event when a user is already logged in.
    val loggedInEvent = SingleLiveEvent<Any>()

    //Event to move to the onboarding screen
    val onboardingEvent = SingleLiveEvent<Boolean>()

    //Event for when an app update is available
    val updateInfoEvent = SingleLiveEvent<AppUpdateInfo>()

    /**
     * Created on first use, which is the init block's call to checkForAppUpdate; this property
     * sits above init so its lazy delegate already exists when init runs, and moving it below init
     * would leave the delegate null during construction.
     */
    val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(appContext)
    }

    /**
     * Fetched only when a reminder alarm is first scheduled from routeAfterLaunch.
     */
    private val alarmManager: AlarmManager by lazy {
        appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    init {
        // The work-mode check does not stop the update check below, so a managed profile can show
        // its error while startup still goes on.
        checkWorkMode()
        checkForAppUpdate()
        LoggerHub.instance.logger
    }

    //Registers the device unless this was already done, then continues the startup.
    private fun addDevice() {
        // An already-registered device goes straight to continueStartup, without touching the
        // loading state or calling the server.
        if (!preferences.settingsStore.isDeviceAdded()) {

            // The flag and the loading state are set before the coroutine starts, so they are
            // already visible while registerDevice is in flight.
            preferences.flagStore.setAddingDevice(true)
            mutableLoadingState.value = true

            viewModelScope.launch {
                // Notification filters and the speech engine are reset before the registration
                // request, so they change even when registration then fails.
                resetAppStatus()
                val result = splashRepository.registerDevice()
                LoggerHub.instance.logger.logValue("ML_START", 8)
                when (result) {
                    is Result2.Success -> {
                        continueStartup()
                    }

                    is Result2.Error -> {
                        // The error text depends on connectivity at the moment of failure: with a
                        // network the server is reported as down, without one an internet message
                        // is shown.
                        if (appContext.isNetworkAvailable()) {
                            handleErrorString(
                                appContext.getString(R.string.server_down),
                                2
                            )
                        } else {
                            handleErrorString(
                                appContext.getString(R.string.internet_required_new),
                                2
                            )
                        }
                        // After either message a refresh is requested and the chain goes no
                        // further on this path.
                        notifyRefresh()
                    }
                }
            }
        } else {
            continueStartup()
        }
    }

    /*
    * Checks the promo code, logs the result and routes the app afterwards
    * */
    private fun checkIsPromoCodeActive() {
        LoggerHub.instance.logger.logValue("ML_START", 12)

        // Both outcomes of fetchReferrer route onward the same way and differ only in log text, so
        // a referrer failure never blocks navigation.
        viewModelScope.launch {
            when (val result = splashRepository.fetchReferrer()) {
                is Result2.Success<*> -> {
                    routeAfterLaunch()
                    LoggerHub.instance.logger.logI(
                        "ML_APP",
                        "Application is still available: " + preferences.sessionStore.getExpiryDate()
                    )
                }

                is Result2.Error -> {
                    routeAfterLaunch()
                    LoggerHub.instance.logger.logI(
                        "ML_APP",
                        "Application is expired:: " + preferences.sessionStore.getExpiryDate()
                    )
                }
            }
        }
    }

    //Check for managed profile/work mode
    private fun checkWorkMode() {
        // Only reports the error; it neither returns a result nor stops the update check that init
        // starts next.
        if (hasProfileOwner(appContext)) {
            handleErrorString(
                appContext.getString(R.string.work_mode_disable_msg)
            )
            notifyRefresh()
        }
    }

    /**
     * With false, startup continues when no update applies. With true, only an in-progress update
     * emits an event and nothing else happens. A failed lookup continues startup only with false.
     */
    fun checkForAppUpdate(completeUpdate: Boolean = false) {
        LoggerHub.instance.logger.logValue("ML_START", 6)
        // One task gets a success listener chosen by completeUpdate and a shared failure listener;
        // listeners added without an executor run on the main thread, which assigning
        // LiveData.value in the handlers requires.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        if (!completeUpdate) {//Immediate
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                handleAppUpdateInfo(appUpdateInfo)
            }
        } else { //Only an update in progress
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                handleInProgressUpdate(appUpdateInfo)
            }
        }

        // With completeUpdate true a failed lookup is dropped, so neither startup nor a refresh
        // follows.
        appUpdateInfoTask.addOnFailureListener { exception ->
            if (!completeUpdate) {
                handleAppUpdateFailure(exception)
            }
        }
    }

    private fun handleAppUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // Branches are tested in order: an available update whose immediate type is not allowed
        // falls through to else and starts normal startup, as does every other availability state.
        when {
            // Check if update is available AND immediate is allowed
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                // Emitting the update event ends this path; startup is not continued from here.
                updateInfoEvent.value = appUpdateInfo
            }
            // Handle case where an update is already in progress
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                updateInfoEvent.value = appUpdateInfo
            }
            // If no update allowed/available, proceed with normal startup
            else -> {
                initAll()
            }
        }
    }

    private fun handleInProgressUpdate(appUpdateInfo: AppUpdateInfo) {
        // This handles the app resuming while an update is in progress
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // Any other availability state is ignored, so this check never restarts the startup
            // chain.
            updateInfoEvent.value = appUpdateInfo
        }
    }

    private fun handleAppUpdateFailure(exception: Exception) {
        // In case of failure, continues the startup only when the flag is set
        if (BaseConst.isProduction) {
            initAll()
        } else {
            notifyRefresh()
        }
    }

    private fun fetchFcmToken() {
        viewModelScope.launch {
            // Runs in its own coroutine and is not awaited, so fetchFirstTimeService starts before
            // the shared state has finished loading.
            sharedRepository.loadSharedState()
        }
    }

    private fun handleDynamicLinkData(data: PendingDynamicLinkData) {
        val deepLink: Uri? = data.link
        // Keeps everything after the first '='. For example, "a?b=c=d" gives "c=d". With no '=',
        // indexOf returns -1 and the +1 makes it 0, so the whole text is kept, and a null link
        // turns into the text "null".
        val appData: String = deepLink.toString().substring(deepLink.toString().indexOf('=') + 1)

        // The "null" text from a missing link skips saving and the settings fetch and goes
        // straight to fetchFirstTimeService.
        if (appData != "null") {
            viewModelScope.launch {
                // The referrer is saved before the shared settings fetch, and both fetch outcomes
                // continue identically.
                splashRepository.saveReferrer(appData)
                val result = sharedRepository.fetchSharedSettings()
                LoggerHub.instance.logger.logValue("ML_START", 10)

                when (result) {
                    is Result2.Success -> {
                        fetchFirstTimeService()
                    }

                    is Result2.Error -> {
                        fetchFirstTimeService()
                    }
                }
            }
        } else {
            fetchFirstTimeService()
        }
    }

    private fun continueStartup() {
        LoggerHub.instance.logger.logValue("ML_START", 9)

        MLApp.getInstance().isTelematicsActive()

        // Both calls only start work: the shared-state load runs in a coroutine, while
        // fetchFirstTimeService just registers a billing listener.
        fetchFcmToken()
        fetchFirstTimeService()
    }

    private fun initAll() {
        LoggerHub.instance.logger.logValue("ML_START", 7)
        // Purchase restore, engine loading and storing the current version code run synchronously
        // before the device step, on every path that reaches initAll.
        BillingManager.getInstance(appContext).restorePurchases()
        SpeechEngineManager.getInstance().loadEngineFromSettings()
        preferences.settingsStore.setVersionCode(
            getVersionCode(appContext)
        )

        // markDeviceInitialized completes before addDevice reads the registered-device flag.
        viewModelScope.launch {
            splashRepository.markDeviceInitialized()
            addDevice()
        }
    }

    private fun routeAfterLaunch() {
        LoggerHub.instance.logger.logValue("ML_START", 13)
        // With onboarding completed, every reminder is scheduled and onboardingEvent gets true;
        // otherwise only the two- and four-day reminders are scheduled and loggedInEvent fires.
        if (preferences.settingsStore.isOnboardingCompleted()) {
            scheduleAlarms()
            onboardingEvent.value = true
        } else {
            scheduleDefaultAlarms()
            loggedInEvent.call()
        }
    }

    private fun resetAppStatus() {
        // Called only from addDevice, right before the registration request.
        AllNotificationsFilter.applyDefaultFilters(false)
        SpeechEngineManager.getInstance()
            .switchToInstalledEngine()
    }

    private fun scheduleTwoDayAlarm() {
        //If check is not done then it will send repeated notification after every 2 days.
        if (preferences.settingsStore.isTwoDayReminderPending()) {
            if (MLApp.getInstance().isAlexaSupported()) {
                preferences.settingsStore.setTwoDayReminderPending(false)
                val intent = Intent(appContext, ReminderReceiver::class.java)
                intent.putExtra(
                    ReminderReceiver.NAMES.alexaKey,
                    ReminderReceiver.NAMES.alexaNotification
                )
                // Each reminder uses its own request code (3 here, then 4, 1 and 2) because Intent
                // matching ignores extras; with a shared code, getBroadcast would return the
                // existing PendingIntent and AlarmManager.set would replace that alarm.
                val pendingIntent = android.app.PendingIntent.getBroadcast(
                    appContext,
                    3,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                // 172800000 ms is 2 × 86400000, two days from now in wall-clock time; RTC_WAKEUP
                // wakes the device, and set may deliver inexactly on newer Android versions.
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 172800000L,
                    pendingIntent
                )
            }
        }
    }

    private fun scheduleFourDayAlarm() {
        //If check is not done then it will send repeated notification after every 4 days.
        if (preferences.settingsStore.isFourDayReminderPending()) {
            preferences.settingsStore.setFourDayReminderPending(false)
            val intent = Intent(appContext, ReminderReceiver::class.java)
            intent.putExtra(
                ReminderReceiver.NAMES.newIdeasKey,
                ReminderReceiver.NAMES.newIdeas
            )
            val pendingIntent =
                android.app.PendingIntent.getBroadcast(
                    appContext,
                    4,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            // 345600000 ms is 4 × 86400000, four days from now.
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 345600000L,
                pendingIntent
            )
        }
    }

    private fun scheduleDefaultAlarms() {
        scheduleTwoDayAlarm()
        scheduleFourDayAlarm()
    }

    /**
     * Adds the five-minute and one-day reminders on top of the two- and four-day ones.
     */
    private fun scheduleAlarms() {
        scheduleDefaultAlarms()
        scheduleReminderAlarms()
    }

    private fun scheduleReminderAlarms() {
        // One flag guards both alarms below, so they are scheduled together or not at all.
        if (preferences.settingsStore.isReminderNotificationPending()) {
            preferences.settingsStore.setReminderNotificationPending(false)

            val intent = Intent(appContext, ReminderReceiver::class.java)
            intent.putExtra(
                ReminderReceiver.NAMES.fiveMinutesKey,
                ReminderReceiver.NAMES.fiveMinutesNotification
            )
            val pendingIntent =
                android.app.PendingIntent.getBroadcast(
                    appContext,
                    1,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            // 300000 ms is five minutes from now.
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 300000L,
                pendingIntent
            )

            val intent2 = Intent(appContext, ReminderReceiver::class.java)
            intent2.putExtra(
                ReminderReceiver.NAMES.oneDayKey,
                ReminderReceiver.NAMES.oneDayNotification
            )
            val pendingIntent2 = android.app.PendingIntent.getBroadcast(
                appContext,
                2,
                intent2,
                PendingIntent.FLAG_IMMUTABLE
            )
            // 86400000 ms is one day from now.
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 86400000L,
                pendingIntent2
            )
        }
    }

    /**=================================================================================================
     * Logical Flow of Dravinor App
    -------------------------------------------
    1. Check if there is any pending dynamic link
    2. Check if Onboarding completed
    3. Schedule 2d and 4d alarms notifications
    4. Send user to Onboarding or Logged in stage
    ================================================================================================*/
    fun handleDynamicLinkResult(pendingDynamicLinkData: Result2<PendingDynamicLinkData>) {
        // Public entry for the dynamic-link lookup result; an error skips link handling and joins
        // the chain at fetchFirstTimeService.
        when (pendingDynamicLinkData) {
            is Result2.Success -> {
                handleDynamicLinkData(pendingDynamicLinkData.data)
            }

            is Result2.Error -> {
                fetchFirstTimeService()
            }
        }
    }

    private fun fetchFirstTimeService() {
        LoggerHub.instance.logger.logValue("ML_START", 11)
        // Startup continues only when the billing manager invokes one of these callbacks; both
        // lead to checkIsPromoCodeActive, so a billing failure does not stop navigation.
        BillingManager.getInstance(appContext)
            .setInventoryListener(object : InventoryListener {
                override fun onSuccess() {
                    checkIsPromoCodeActive()
                    LoggerHub.instance.logger.logI(
                        "ML_API",
                        "FIRST TIME  CALL 30 DAY WEB SERVICE"
                    )
                }

                override fun onFailure(e: Exception) {
                    // Even on failure, continue the app's startup flow
                    checkIsPromoCodeActive()
                }
            })
    }
}
