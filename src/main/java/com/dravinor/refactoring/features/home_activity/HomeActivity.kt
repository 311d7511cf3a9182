/*
 * Hosts the home dashboard: it inflates a view binding, wires widget clicks to
 * HomeActivityViewModel, and renders the view model's LiveData streams into widgets, dialogs and
 * screen launches. Data arrives by three routes: observers set up in onCreate, two
 * LocalBroadcastManager receivers registered at the end of onCreate and unregistered in onDestroy,
 * and launch intents sent through handleIntent. Most user actions call into the view model, which
 * answers with events that this activity turns into dialogs, settings screens or other apps.
 * Settings screens open through launchSettings, except the messaging-apps one, and launchSettings
 * stops drive mode first. The driving score, message count and read-aloud volume are cached in
 * SettingsComponent stores, so the dashboard can show the last known values when fresh data is
 * missing.
 */
package com.dravinor.refactoring.features.home_activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.dravinor.R
import com.dravinor.app.BaseConst
import com.dravinor.app.MLApp
import com.dravinor.home.drive.telematics.MLDrivingScoreActivity
import com.dravinor.home.emergency.MLEmergencyPopupActivity
import com.dravinor.home.model.MLLoudStatus
import com.dravinor.purchase.MLBillingManager
import com.dravinor.purchase.MLBillingManager.MLTrialStatus
import com.dravinor.purchase.model.MLInAppItem
import com.dravinor.refactoring.core.base.BaseActivity
import com.dravinor.refactoring.core.data.models.MLLocation
import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionDialog
import com.dravinor.refactoring.utils.custom_views.models.NavigationWidgetModel
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import com.dravinor.refactoring.utils.util.isSamsungDevice
import com.dravinor.refactoring.utils.util.navigateToLocation
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScoreSet
import com.dravinor.services.floating_navigation.MLFloatingNavigationService
import com.dravinor.services.mail.MLSyncEmailService
import com.dravinor.settings.general.MLSettingsAppShortcutsActivity
import com.dravinor.settings.general.MLSettingsFavoritesLocationAndContactsActivity
import com.dravinor.settings.home.MLMessagingAppsSettingsActivity
import com.dravinor.settings.home.MLNavigationSettingsActivity
import com.dravinor.settings.main.MLMainSettingsActivity
import com.dravinor.settings.main.MLSettingsAlexaAndGoogleHomeActivity
import app.ui.notes.ImportantNoteDialog
import app.subscription.dialog.SubscribeDialog
import app.subscription.dialog.FreeTrialToExpireDialog
import app.subscription.dialog.FreeTrialStartedDialog
import app.preferences.SettingsComponent
import app.contact.MlContact
import app.messaging.MessagingApp
import app.data.model.DrivingScoreData
import app.data.model.HomeViewData
import app.data.model.WeatherDataResponse
import app.device.DeviceUtils
import app.ui.binding.HomeActivityBinding
import extensions.hideView
import extensions.showView
import extensions.resetView
import extensions.setFadeAnimation
import session.AppSessionManager
import servicemodel.SpeechEngineManager
import java.text.Format
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The activity's own view model is returned from createViewModel, so the base class and this
 * activity work on the same instance.
 */
class HomeActivity : BaseActivity<HomeActivityViewModel>() {

    // Dependencies
    @Inject lateinit var sp: SettingsComponent

    // Dialogs & State
    @Inject lateinit var freeTrialStartedDialog: FreeTrialStartedDialog
    @Inject lateinit var freeTrialInProgressDialog: FreeTrialToExpireDialog
    @Inject lateinit var freeTrialExpiredDialog: SubscribeDialog
    @Inject lateinit var bottomDialogSetupInfo: ImportantNoteDialog
    private var navigationModel : NavigationWidgetModel? = null
    @Inject lateinit var permissionDialog: MLPermissionDialog

    /**
     * Shown on the messages button; it starts from the stored count in init and is recomputed in
     * updateUi only after an unread email count has arrived.
     */
    private var readMessagesCount = 0
    /**
     * A value of -1 means no email status broadcast has been received yet; while it stays -1,
     * updateUi keeps the stored message count instead of recomputing it.
     */
    private var unreadEmailCount = -1

    private val mViewModel: HomeActivityViewModel by viewModels { viewModelFactory }
    /**
     * This is lazy so the binding is inflated on first use; onCreate touches it in setContentView
     * before any receiver or observer can reach it.
     */
    private val binding: HomeActivityBinding by lazy { HomeActivityBinding.inflate(layoutInflater) }

    /**
     * This launcher is registered when the field is initialised, which happens during
     * construction, before the activity is started, as the result API requires.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onActivityResultReceived(it)
    }

    /**
     * Handles service broadcasts; the floating navigation widget gets every broadcast first, even
     * ones with no action, before the action switch below.
     */
    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.vgFloatingNavigationWidget.handleBroadcast(context, intent)
            onStateRendered()
            // A broadcast with no action returns here, after the widget has already handled it.
            when (val action = intent.action ?: return) {
                "com.dravinor.service.email.status" -> {
                    // A missing extra gives 0, which also ends the -1 state, so the next updateUi
                    // recomputes the message total.
                    unreadEmailCount =
                        intent.getIntExtra("com.dravinor.service.email.unread.count", 0)
                    LoggerHub.instance.logger.logI(
                        "ML_HOME",
                        "Updated email unreads count: $unreadEmailCount"
                    )
                    // Reloading home data leads to a new homeState value, and its observer runs
                    // updateUi, which folds the new unread count into the messages button.
                    mViewModel.loadHomeData()
                }

                "dortelor_initialized" -> mViewModel.updateDrivingScore()

                "update_speech_status" -> {
                    val status =
                        intent.getSerializableExtra("update_speech_status_param") as MLLoudStatus?
                    mViewModel.updateSpeechStatus(status)
                }

                "update_service_status" -> {
                    // A status broadcast without its parameter is dropped without logging.
                    val status = intent.getStringExtra("update_service_status_param")
                        ?: return
                    LoggerHub.instance.logger.logI(
                        "ML_LOUD",
                        "Speech Service Status: $action, " + "param = $status"
                    )
                    // Only the reading-started status triggers a reload; other service statuses
                    // are just logged.
                    if (status == "param_speech_service_reading_message_started") {
                        mViewModel.loadHomeData()
                    }
                }
            }
        }
    }

    /**
     * Keeps the navigation widget in step with navigation notifications, and remembers the last
     * model so a later close can be matched by its notification key.
     */
    private val navigationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action ?: return) {
                "navigation_widget_update_ui" -> {
                    navigationModel = intent.getSerializableExtra("navigation_widget_update_ui_param") as NavigationWidgetModel
                    binding.navigationWidget.setData(navigationModel!!)
                }
                "navigation_widget_close_ui" -> {
                    // The close action reads the key from the same extra name that the update
                    // action uses for the model.
                    val key = intent.getStringExtra("navigation_widget_update_ui_param") ?:return
                    // Clear the widget only when the closed navigation is the one being shown
                    if (navigationModel?.notificationKey == key) {
                        // An all-empty model with a null field is how the widget is reset to its
                        // blank state.
                        binding.navigationWidget.setData(NavigationWidgetModel("", "", "", "", "", "", "", null, ""))
                    }
                }
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set from the binding before anything else, so every later step works
        // on the inflated views.
        setContentView(binding.root)

        // The launch intent is handled before startHome, so flags such as the connection state
        // reach the view model before the home flow begins.
        handleIntent(intent)

        mViewModel.startHome()

        init()
        setOnClickListeners()
        setObservers()
        // Receivers are registered last, after observers exist; they are unregistered in
        // onDestroy, which pairs with this call.
        registerReceivers()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        SpeechEngineManager.getInstance().setVolumeControlStream(this)
        // Each return to the foreground ends drive mode, so the home screen and drive mode are not
        // active together.
        mViewModel.stopDriveMode()
        // The resume is forwarded to the permission dialog only when it is attached to the
        // fragment manager.
        if (permissionDialog.isAdded) permissionDialog.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both receivers must be removed here; otherwise LocalBroadcastManager keeps references to
        // this destroyed activity and its binding.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(navigationReceiver)
        binding.vgFloatingNavigationWidget.onReset()
    }

    override fun onNewIntent(_intent: Intent?) {
        super.onNewIntent(_intent)
        // A null new intent falls back to the activity's current intent, so handleIntent always
        // receives a non-null value.
        handleIntent(_intent ?: intent)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        binding.volumeControlWidget.onUserInteraction()
    }

    override fun onBoschConnectionStateChanged(connected: Boolean) {
        // Only connections are passed to the base class; disconnect notifications are ignored by
        // this screen.
        if (connected) super.onBoschConnectionStateChanged(connected)
    }

    override fun onPurchaseFailed() {}

    override fun onPurchaseSucceeded() {
        // A successful purchase closes whichever free-trial dialog is currently attached.
        dismissFreeTrialDialogs()
    }

    override fun createViewModel() = mViewModel

    private fun init() {
        // The last saved message count is shown right away, before the view model delivers fresh
        // home data.
        readMessagesCount = sp.settingsStore.readMessagesCount
        binding.readMyMessagesButton.readMyMessagesCount = readMessagesCount
        binding.readMyCalendarButton.calendarCount = 0
    }

    /**
     * Both filters use the local broadcast manager, so only broadcasts sent inside this app reach
     * these receivers.
     */
    private fun registerReceivers() {
        val intentFilter = IntentFilter("dortelor_initialized").apply {
            addAction("update_service_status")
            addAction("update_speech_status")
            addAction("com.dravinor.service.new_message")
            addAction("com.dravinor.service.email.status")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, intentFilter)

        val intentFilterNavigation = IntentFilter().apply {
            addAction("navigation_widget_update_ui")
            addAction("navigation_widget_close_ui")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(navigationReceiver, intentFilterNavigation)
    }

    private fun setOnClickListeners() {
        binding.apply {
            ivSettings.setOnClickListener { openMainSettings() }
            readMyMessagesButton.setOnClickListener { mViewModel.onNoNewMessages(readMyMessagesButton.readMyMessagesCount) }
            readMyCalendarButton.setOnClickListener { mViewModel.requestCalendarAccess() }
            locationsAndContactsButton.setOnClickListener { refreshVolumeControl() }

            // The emergency button is hidden when that build flag is set and the device is outside
            // the US region; otherwise it shows the roadside icon.
            if (BaseConst.GOOGLE_APPROVE_ON_SMS_CALL_LOG && !DeviceUtils.isUsRegion(this@HomeActivity)) {
                ivEmergency.visibility = View.GONE
            } else {
                ivEmergency.setImageResource(R.drawable.ic_roadside)
            }
            ivEmergency.setOnClickListener { mViewModel.onEmergencyClicked() }
            scrollViewHolder.setOnClickListener { mViewModel.dismissToast() }
            // For this referral-link subscription item the driving score views are hidden and get
            // no click handlers; setObservers checks the same item before observing drivingState,
            // and both checks must stay in sync.
            if (MLBillingManager.getInstance().subscriptionItem !=
                MLInAppItem.MLSubscriptionJuly2023ReferralLink) {
                driveScoreProgress.setOnClickListener { mViewModel.toggleDrivingBehavior() }
                tvDriveScore.setOnClickListener { mViewModel.toggleDrivingBehavior() }
            } else {
                driveScoreProgress.visibility = View.GONE
                tvDriveScore.visibility = View.GONE
            }
            ivWeatherIcon.setOnClickListener { mViewModel.requestLocationPermission2() }
            backToDashboardBtn.setOnClickListener { showDashboardView() }
            header.setOnClickListener { showLocationsView() }
            appShortcutsButton.setOnClickListener {
                showFavoriteAppsView()
            }
        }
    }

    private fun setObservers() {
        mViewModel.loadingLive.observe(this) { onLoadingVisibilityChanged(it) }
        mViewModel.homeState.observe(this) { updateUi(it) }
        mViewModel.callPhoneEvent.observe(this) { binding.locationContactsWidget.callSelectedContact() }
        mViewModel.noAppsEvent.observe(this) {
            startNavigationSettings()
        }
        mViewModel.locationData.observe(this) { location ->
            navigateToLocation(this, sp.navigationStore.navigationAppPackage, location) { isStarted ->
                if (isStarted) {
                    mViewModel.setDefaultSmsPackage(sp.navigationStore.navigationAppPackage)
                }
            }
        }
        // This observer is tied to this activity's lifecycle. This check skips adding another one
        // when the event already has an active observer.
        if (!mViewModel.driveModeEvent.hasActiveObservers()) {
            mViewModel.driveModeEvent.observe(this) { showPermissionDialog() }
        }
        mViewModel.homeEvent.observe(this) { togglePermissionDialog() }
        // homeChangedEvent leads to openSubscription, which either resumes home or shows the
        // free-trial dialog that fits the current trial status.
        mViewModel.homeChangedEvent.observe(this) { openSubscription() }
        mViewModel.promoResultEvent.observe(this) { freeTrialExpiredDialog.onPromoCodeResult(it) }
        mViewModel.drivingPromptEvent.observe(this) { showImportNoteDialog() }
        mViewModel.ratingPromptEvent.observe(this) { requestInAppReview() }
        mViewModel.selectedPackageLive.observe(this) {
            // The chosen app is opened 200 ms later on the main thread's Handler, after
            // showDashboardView has already run from the click listener.
            Handler().postDelayed({ AppSessionManager.getInstance(this).openApp(it) }, 200L)
        }
        mViewModel.speechStatus.observe(this) {
            launchSettings(Intent(this, MLSettingsAlexaAndGoogleHomeActivity::class.java))
        }
        mViewModel.calendarEvent.observe(this) { MLApp.getInstance().refreshCalendar() }
        mViewModel.emergencyCallEvent.observe(this) { MLEmergencyPopupActivity.startEmergencyCall(this) }
        mViewModel.emergencyAlertEvent.observe(this) { MLEmergencyPopupActivity.openRoadsideAssistance(this) }
        mViewModel.drivingMessage.observe(this) { openMainSettings(it) }
        // This is the same subscription check as in setOnClickListeners; when the driving score
        // views are hidden, score updates are not observed either.
        if (MLBillingManager.getInstance().subscriptionItem !=
            MLInAppItem.MLSubscriptionJuly2023ReferralLink) {
            mViewModel.drivingState.observe(this) { onDrivingScoreChanged(it) }
        }
        mViewModel.drivingScoreState.observe(this) { openDrivingScoreScreen(it) }
        // Each fused location fix is passed back into the view model, which works out the weather;
        // the result returns through weatherData.
        mViewModel.fusedLocation.observe(this) { mViewModel.onLocationChanged(it) }
        mViewModel.weatherData.observe(this) { onWeatherChanged(it) }
    }

    private fun onStateRendered() {
    }

    private fun handleIntent(intent: Intent) {
        when {
            // The when stops at the first match, so a keep_home_running extra takes precedence and
            // detected_type is ignored in that case; if the extras bundle is null, null is passed
            // to onConnectionChanged.
            intent.hasExtra("keep_home_running") ->
                mViewModel.onConnectionChanged(intent.extras?.getBoolean("keep_home_running"))
            intent.hasExtra("detected_type") -> mViewModel.stopNavigating()
        }
        // This is checked apart from the when above, so an intent can change the connection state
        // and also open the subscription flow.
        if (intent.hasExtra("open_subscription")) openSubscription()
    }

    private fun setVolumeControl() {
        var volume = sp.sessionStore.readAloudVolume
        // A stored value of -1 means the user never set a volume, so the current level of the
        // speech engine's stream is shown instead.
        if (volume == -1) {
            volume = DeviceUtils.getVolumePercent(
                SpeechEngineManager.getInstance().getStreamType()
            )
        }
        binding.volumeControlWidget.setData(volume)
        binding.volumeControlWidget.setOnVolumeChangeListener(this::setVolume)
    }

    // UI Updates

    private fun updateUi(homeDataModel: HomeViewData) {
        // Every homeState update rebinds all widgets and their click listeners, so each listener
        // here is replaced on every render rather than added again.
        setSetupStep(homeDataModel.leftSetupStep, homeDataModel.totalSetupStep)
        setFavoriteContactsAndLocations(homeDataModel.favoriteContacts, homeDataModel.favoriteLocations)
        setFavoriteLocationsAndNavigationApps(homeDataModel.navigationAppsPackages, homeDataModel.favoriteLocations)
        setMessagingApps(homeDataModel.messagingApps)
        setMusicApps(homeDataModel.favMusicApps)
        // The volume widget is refreshed on every render, so it picks up any volume stored by
        // setVolume.
        setVolumeControl()
        setBottomNavigation(homeDataModel.promptToRead)
        binding.bottomNavigationWidget.setPaused(homeDataModel.isPaused)
        // For example, 3 collected messages and 2 unread emails give 5; that total is stored so
        // init can show it on the next launch.
        if (unreadEmailCount != -1) {
            readMessagesCount = homeDataModel.collectedMessagesCount + unreadEmailCount
            sp.settingsStore.readMessagesCount = readMessagesCount
        }
        binding.readMyMessagesButton.readMyMessagesCount = readMessagesCount
        binding.readMyCalendarButton.calendarCount = homeDataModel.collectedCalendarEventsCount
        if (homeDataModel.isVcButtonVisible) {
            binding.ivVoiceCommands.showView()
            binding.ivVoiceCommands.setFadeAnimation()
        } else {
            binding.ivVoiceCommands.resetView()
            binding.ivVoiceCommands.hideView()
        }
        onStateRendered()
    }

    private fun onLoadingVisibilityChanged(isLoading: Boolean) {
        if (isLoading) {
            binding.readMyMessagesButton.hideView()
            binding.readMyCalendarButton.hideView()
        } else {
            binding.readMyMessagesButton.showView()
            binding.readMyCalendarButton.showView()
        }
    }

    private fun onDrivingScoreChanged(data: DrivingScoreData) {
        // getScoreSet picks the weekly or all-time set; a missing set, overall score or formatted
        // value leaves score null, and then nothing is saved.
        val score = getScoreSet(data)?.overallScore?.formattedValue
        var isScoreSaved = false
        if (data.isDrivingScoreAvailable && score != null) {
            LoggerHub.instance.logger.logI("ML_TELEMATICS", "Score data: $score")
            // The text is parsed with the default locale, so "8.5" in an English locale or "8,5"
            // in a German one gives 8.5; unparsable text falls back to 0.0.
            val scoreValue = try {
                NumberFormat.getInstance(Locale.getDefault()).parse(score)!!.toFloat()
            } catch (e: Exception) {
                LoggerHub.instance.logger.logI("ML_TELEMATICS", "invalid score data: $score")
                0.0f
            }
            // Only positive scores are cached; 8.5 is stored as progress 85 together with its
            // original text, while 0 or a failed parse keeps the previous cache.
            if (scoreValue > 0.0f) {
                saveDrivingScore(data, (scoreValue * 10).toInt(), score)
                isScoreSaved = true
            }
        }
        // When nothing new was saved, the views below show the previously cached score, and that
        // fallback is logged here.
        if (!isScoreSaved) {
            LoggerHub.instance.logger.logW(
                "ML_TELEMATICS",
                "Use cached driving score data: ${sp.drivingScoreStore.cachedScoreText}"
            )
        }
        // The passed data is overwritten with the cached sets, so the data object always holds
        // what was last saved, whether that came from this call or an earlier one.
        data.weekDrivingScore = sp.drivingScoreStore.cachedWeekScores
        data.allTimeDrivingScore = sp.drivingScoreStore.cachedAllScores
        val progress = sp.drivingScoreStore.cachedScore
        val scoreText = sp.drivingScoreStore.cachedScoreText
        binding.driveScoreProgress.setProgress(progress, true)
        binding.tvDriveScore.text = scoreText
    }

    // Prefers the weekly scores unless they are empty
    private fun getScoreSet(data: DrivingScoreData): MLDortelorScoreSet? {
        // An empty weekly set falls through to the all-time set, which may itself be null.
        if (data.weekDrivingScore != null && data.weekDrivingScore?.isEmpty == false) {
            return data.weekDrivingScore
        }
        return data.allTimeDrivingScore
    }

    /**
     * The score and both score sets are written together, so the cached progress, text and sets
     * all come from one update.
     */
    private fun saveDrivingScore(data: DrivingScoreData, score: Int, scoreText: String) {
        sp.drivingScoreStore.cachedScore = score
        sp.drivingScoreStore.cachedScoreText = scoreText
        sp.drivingScoreStore.cachedWeekScores = data.weekDrivingScore
        sp.drivingScoreStore.cachedAllScores = data.allTimeDrivingScore
    }

    private fun onWeatherChanged(weatherData: WeatherDataResponse) {
        // The string-resource format is only used when there is no main weather data; otherwise
        // the response's temperature symbol replaces it.
        var format = getString(R.string.celsius_format)
        val temperature: String
        if (weatherData.mainWeatherData != null) {
            format = weatherData.tempSymbol
            val numberFormat: Format = NumberFormat.getInstance(Locale.getDefault())
            // The temperature is rounded before formatting, so 21.6 becomes 22 and is formatted
            // for the default locale; the icon comes from the first additional weather entry, and
            // a missing entry passes null to iconForWeather.
            temperature = numberFormat.format(weatherData.mainWeatherData!!.temp.roundToInt())
            binding.ivWeatherIcon.background =
                getDrawable(mViewModel.iconForWeather(weatherData.additionalWeatherData?.get(0)?.iconId))
            LoggerHub.instance.logger.logI(
                "ML_WEATHER",
                "Update weather UX: ${weatherData.mainWeatherData!!.temp}, ${weatherData.tempSymbol}, $temperature, $format"
            )
        } else {
            binding.ivWeatherIcon.background = getDrawable(R.drawable.ic_no_weather)
            temperature = "--"
        }
        // Without weather data this puts "--" into the resource format and sets the no-weather
        // icon.
        binding.tvWeather.text = String.format(format, temperature)
    }

    // Helpers
    private fun setSetupStep(setupStepsCount: Int, labelFixApp: Int) {
        binding.apply {
            // Zero remaining steps hides the setup widget; the progress is still set so it is
            // current if the widget shows again.
            if (setupStepsCount == 0) setupWidget.visibility = View.GONE else setupWidget.visibility = View.VISIBLE
            // Completing setup opens the same permission dialog that driveModeEvent opens, behind
            // the same guards.
            setupWidget.setOnCompleteSetupClickListener { showPermissionDialog() }
            setupWidget.setStepProgress(setupStepsCount, labelFixApp)
        }
    }

    private fun setFavoriteContactsAndLocations(
        contactsList: List<MlContact>,
        locationsList: List<MLLocation>
    ) {
        binding.locationContactsWidget.contacts = contactsList
        binding.locationContactsWidget.locations = locationsList
        binding.locationContactsWidget.setOnEditShortcutClickListener { startFavoritesSettings() }
        binding.locationContactsWidget.setOnCallPermissionDeniedListener { mViewModel.requestCallPermission() }
        binding.locationContactsWidget.setOnLocationClickListener {
            mViewModel.onLocationData(
                it
            )
        }
    }

    private fun setFavoriteLocationsAndNavigationApps(navigationApps: List<String>, locationsList: List<MLLocation>) {
        binding.navigationWidget.setLocations(locationsList)
        binding.navigationWidget.setNavigationAppsPackages(navigationApps as ArrayList<String>)
        binding.navigationWidget.setOnNavigationClickListener { startAppShortcutsSettings() }
    }

    private fun setMessagingApps(messagingApps: List<MessagingApp>) {
        binding.favoriteAppsWidget.favoriteApps = messagingApps as ArrayList<MessagingApp>
        binding.favoriteAppsWidget.setOnEditShortcutClickListener { startAppShortcutsSettings() }
        // Tapping an app first returns to the dashboard layout, then asks the view model to open
        // it; the launch itself comes through selectedPackageLive after a delay.
        binding.favoriteAppsWidget.setOnAppClickedListener {
            showDashboardView()
            mViewModel.onAppSelected(it.packageName)
        }
        binding.favoriteAppsWidget.setOnAddClickListener { openMessagingAppsSettings() }
    }


    private fun setMusicApps(musicApps: List<String>) {
        binding.audioWidget.audioAppsPackages = musicApps as ArrayList<String>
        binding.audioWidget.setOnEditShortcutsClickListener { startAppShortcutsSettings() }
    }

    private fun setBottomNavigation(isAnnounceSelected: Boolean) {
        binding.bottomNavigationWidget.setAnnounceSelect(isAnnounceSelected)
        binding.bottomNavigationWidget.setOnReadAllClickListener { mViewModel.selectReadMode(false) }
        binding.bottomNavigationWidget.setOnAnnounceClickListener { mViewModel.selectReadMode(true) }
        // The drive-mode button goes through setHomeMode; the view model answers through its
        // events, such as homeEvent, instead of this activity starting drive mode directly.
        binding.bottomNavigationWidget.setOnDriveModeClickListener {
            mViewModel.setHomeMode()
        }
    }

    /**
     * The percent is stored first so setVolumeControl shows it on the next render, then it is
     * applied to the speech engine's stream type.
     */
    private fun setVolume(percent: Int) {
        LoggerHub.instance.logger.logI(
            "ML_VOLUME",
            "Changed read aloud volume (percent): $percent"
        )
        sp.sessionStore.readAloudVolume = percent
        DeviceUtils.setVolumePercent(
            SpeechEngineManager.getInstance().getStreamType(),
            percent,
            16
        )
    }

    // Navigation

    private fun refreshVolumeControl() {
        // The widget is rebuilt from stored or device volume before it is shown, so it never opens
        // with a stale value.
        setVolumeControl()
        binding.volumeControlWidget.show()
    }

    private fun showDashboardView() {
        with(binding) {
            backToDashboardBtn.hideView()
            locationContactsWidget.hideView()
            favoriteAppsWidget.hideView()
            scrollViewHolder.showView()
        }
    }

    private fun showFavoriteAppsView() {
        with(binding) {
            backToDashboardBtn.showView()
            favoriteAppsWidget.showView()
            scrollViewHolder.hideView()
        }
    }


    private fun showLocationsView() {
        with(binding) {
            backToDashboardBtn.showView()
            locationContactsWidget.showView()
            scrollViewHolder.hideView()
        }

    }

    /**
     * A null or empty message opens main settings with no extra; any other text is passed under
     * toast_msg.
     */
    private fun openMainSettings(msg: String? = null) {
        if (msg == null || msg.isEmpty()) {
            launchSettings(Intent(this, MLMainSettingsActivity::class.java))
        } else {
            val intent = Intent(this, MLMainSettingsActivity::class.java)
            intent.putExtra("toast_msg", msg)
            launchSettings(intent)
        }
    }

    private fun startAppShortcutsSettings() {
        launchSettings(Intent(this, MLSettingsAppShortcutsActivity::class.java))
    }

    private fun startFavoritesSettings() {
        launchSettings(Intent(this, MLSettingsFavoritesLocationAndContactsActivity::class.java))
    }

    private fun openMessagingAppsSettings() {
        // Before the messaging-apps screen opens, speech output is stopped and the email sync
        // service is stopped if it is running; this path does not go through launchSettings.
        MLApp.getInstance().stopSpeechService()
        if (MLApp.getInstance().isServiceRunning(MLSyncEmailService::class.java)) {
            AppSessionManager.getInstance(this).stopEmailSync()
        }
        val intent = Intent(this, MLMessagingAppsSettingsActivity::class.java)
        // The screen is started as a new task, and the extra names the floating navigation service
        // as the caller.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(
            getString(R.string.floating_settings_calling_activity_extra_key),
            MLFloatingNavigationService::class.java.simpleName
        )
        startActivity(intent)
    }

    private fun startNavigationSettings() {
        val intent = Intent(this, MLNavigationSettingsActivity::class.java)
            .also {
                it.putExtra(MLNavigationSettingsActivity.callingActivity, HomeActivity::class.java.simpleName)
            }
        launchSettings(intent)
    }

    private fun launchSettings(intent: Intent) {
        // Every screen opened this way first stops drive mode, using the view model's monitoring
        // state, and clears the default SMS package.
        MLApp.getInstance().stopDriveModeInternal(mViewModel.isMonitoringEnabled())
        mViewModel.setDefaultSmsPackage("")
        startActivity(intent)
    }

    // Subscription & Dialogs
    private fun showFreeTrialStartedDialog() {
        // The isAdded check stops the same dialog instance from being shown twice; closing it
        // resumes the home flow.
        if (!freeTrialStartedDialog.isAdded) {
            freeTrialStartedDialog.setDismissListener { mViewModel.resumeHome() }
            freeTrialStartedDialog.show(supportFragmentManager, "MLFreeTrialStartedDialog")
        }
    }

    private fun showFreeTrialInProgressDialog() {
        if (!freeTrialInProgressDialog.isAdded) {
            freeTrialInProgressDialog.setDismissListener { mViewModel.resumeHome() }
            freeTrialInProgressDialog.show(supportFragmentManager, "MLFreeTrialProgressDialog")
        }
    }

    private fun showFreeTrialExpiredDialog() {
        if (!freeTrialExpiredDialog.isAdded) {
            freeTrialExpiredDialog.setDismissListener { mViewModel.resumeHome() }
            // A promo code entered in this dialog goes to verifyPromoCode, and the result returns
            // through promoResultEvent to the same dialog's onPromoCodeResult.
            freeTrialExpiredDialog.setPromoCodeListener(mViewModel::verifyPromoCode)
            freeTrialExpiredDialog.show(supportFragmentManager, "MLFreeTrialExpiredDialog")
        }
    }

    private fun dismissFreeTrialDialogs() {
        // Each dialog is dismissed only if it is attached, so calling this with no dialog showing
        // does nothing.
        if (freeTrialStartedDialog.isAdded) freeTrialStartedDialog.dismiss()
        if (freeTrialInProgressDialog.isAdded) freeTrialInProgressDialog.dismiss()
        if (freeTrialExpiredDialog.isAdded) freeTrialExpiredDialog.dismiss()
    }

    private fun showImportNoteDialog() {
        // Dismissing the note leads to the device-specific note, and that path ends with drive
        // mode disabled.
        bottomDialogSetupInfo.setDismissCallback {
            showSamsungNote()
        }
        bottomDialogSetupInfo.show(supportFragmentManager, "bottom_setup_info_dialog")
    }

    private fun showPermissionDialog() {
        // The isStateSaved check is needed because this can run after the activity's state is
        // saved, and showing a fragment after its state is saved throws an
        // IllegalStateException.
        if (!permissionDialog.isAdded && !supportFragmentManager.isStateSaved) {
            permissionDialog.setOnDismissListener { mViewModel.startDriveIfEnabled() }
            permissionDialog.show(supportFragmentManager, "MLPermissionDialog")
        }
    }

    private fun togglePermissionDialog() {
        // When the dialog is not showing, startDriveIfEnabled is called directly; when it is
        // showing, it is only dismissed here.
        if (permissionDialog.isAdded) permissionDialog.dismiss() else mViewModel.startDriveIfEnabled()
    }


    private fun openDrivingScoreScreen(data: DrivingScoreData) {
        val intent = Intent(this, MLDrivingScoreActivity::class.java)
        // Sample mode sends no score sets; otherwise both sets go along so the score screen can
        // show real data.
        if (!data.showSampleData) {
            intent.putExtra("intent_param_is_sample_mode", false)
            intent.putExtra("intent_param_driving_scores_week", data.weekDrivingScore)
            intent.putExtra("intent_param_driving_scores_all", data.allTimeDrivingScore)
        } else {
            intent.putExtra("intent_param_is_sample_mode", true)
        }
        // These flags make the score screen come to the front when it is already open, instead of
        // adding another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun requestInAppReview() {
        // A new review manager is created for each prompt; the flow runs in two steps, requesting
        // a ReviewInfo and then launching with it.
        val inAppReviewManager = ReviewManagerFactory.create(this)

        // Request for the ReviewInfo object that you need to launch the in-app review flow
        val reviewInfoTask = inAppReviewManager.requestReviewFlow()
        reviewInfoTask.addOnCompleteListener { task ->
            onReviewFlowComplete(inAppReviewManager, task)
        }
    }

    private fun onReviewFlowComplete(inAppReviewManager: ReviewManager, task: Task<ReviewInfo>) {
        // A failed ReviewInfo request ends the flow with no dialog and no retry.
        if (task.isSuccessful) {
            // Launch the in-app review dialog
            val flowTask = inAppReviewManager.launchReviewFlow(this, task.result)
            flowTask.addOnCompleteListener {
                onReviewLaunched(it)
            }
        }
    }

    private fun onReviewLaunched(it: Task<Void>) {}

    private fun openSubscription() {
        // When the role check allows it, no subscription dialog appears and home resumes;
        // otherwise the dialog depends on the billing manager's trial status.
        if (MLApp.getInstance().checkAllowedWithRole(true, false)) {
            mViewModel.resumeHome()
        } else {
            // Trial statuses other than these three show nothing, and in that case resumeHome is
            // not called either.
            when (MLBillingManager.getInstance().trialStatus) {
                MLTrialStatus.MLTrialStarted -> showFreeTrialStartedDialog()
                MLTrialStatus.MLTrialInProgress -> showFreeTrialInProgressDialog()
                MLTrialStatus.MLTrialExpired -> showFreeTrialExpiredDialog()
                else -> {}
            }
        }
    }

    private fun showSamsungNote() {
        // On devices that pass this check a note is shown first and drive mode is disabled when it
        // closes; other devices disable drive mode right away.
        if (isSamsungDevice()) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.use_samsung_device))
            builder.setMessage(getString(R.string.samsung_user_note_new))
            builder.setPositiveButton(getString(R.string.dialog_ok)) { dialog, _ -> dialog.dismiss() }
            val alertDialog: Dialog = builder.create()
            // The dismiss listener, not the OK button, disables drive mode, so closing the note by
            // any route has the same effect.
            alertDialog.setOnDismissListener { mViewModel.disableDriveMode() }
            alertDialog.show()
        } else {
            mViewModel.disableDriveMode()
        }
    }

    private fun onActivityResultReceived(activityResult: ActivityResult) {
        activityResult.data
    }
}
